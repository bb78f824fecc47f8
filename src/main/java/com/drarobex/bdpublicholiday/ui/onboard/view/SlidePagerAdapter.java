/*
 * Supplies the onboarding ViewPager with one SlideFragment per entry in a list of layout resource
 * ids, creating the page at a position from the id stored at that same index.
 */
package com.drarobex.bdpublicholiday.ui.onboard.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarobex.bdpublicholiday.ui.home.view.SlideFragment;

import java.util.ArrayList;

public class SlidePagerAdapter extends FragmentPagerAdapter {

    ArrayList<Integer> slideList;
    int pageCount = 0;
    private Context context;

    public SlidePagerAdapter(FragmentManager fm, Context context, ArrayList<Integer> slideList) {
        super(fm);
        this.context = context;
        // The count is captured once, so entries added to the list after construction are never
        // paged unless a new adapter is created.
        pageCount = slideList.size();
        this.slideList = slideList;
    }

    @Override
    public Fragment getItem(int position) {
        return SlideFragment.newInstance(slideList.get(position));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

}
