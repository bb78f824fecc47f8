/*
 * Contract for a page indicator that follows a ViewPager's page changes and can be bound,
 * refreshed or moved to an item.
 */
package com.drarobex.bdpublicholiday.ui.components.circleindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
