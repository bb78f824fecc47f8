/*
 * Pages through a list of layout resource ids, one SlideFragment per id. The page count is taken
 * from the list when the adapter is built.
 */
package com.drarobex.bdpublicholiday.ui.home.view.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarobex.bdpublicholiday.ui.home.view.SlideFragment;

import java.util.ArrayList;

public class SlidePagerAdapter extends FragmentPagerAdapter {
  private Context context;
  int pageCount = 0;
  ArrayList<Integer> slideList;

  public SlidePagerAdapter(FragmentManager fm, Context context,
      ArrayList<Integer> slides) {
    super(fm);
    this.context = context;
    // The count is captured once, so later changes to the list's size do not change the number of
    // pages.
    pageCount = slides.size();
    slideList = slides;
  }

  @Override
  public Fragment getItem(int position) {
    // The pager calls this only when no fragment exists yet for the position; created pages stay
    // in the fragment manager.
    return SlideFragment.newInstance(slideList.get(position));
  }

  @Override
  public int getCount() {
    return pageCount;
  }

}
