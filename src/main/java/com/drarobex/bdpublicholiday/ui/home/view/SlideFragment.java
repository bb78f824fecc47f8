/*
 * A fragment that only inflates the layout resource id it was given at creation, one per slide
 * page.
 */
package com.drarobex.bdpublicholiday.ui.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SlideFragment extends Fragment {
  private static final String ARG_LAYOUT_RES_ID = "layoutResId";

  private int layoutResId;  public SlideFragment() {
  }

  public static SlideFragment newInstance(int layoutResId) {
    SlideFragment fragment = new SlideFragment();

    Bundle args = new Bundle();
    args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without the key, layoutResId stays 0, so the fragment has to be made through newInstance
    // before its view is inflated.
    if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
      layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(layoutResId, container, false);
    return view;
 }
}
