/*
 * Supplies the twelve month pages of a ViewPager, each one a SingleMonthFragment built from its
 * position and that month's MonthWiseHoliday. Page titles are month names in the current language.
 * Being a state pager adapter, it lets off-screen pages be destroyed with their state saved and
 * rebuilt through getItem.
 */
package com.drarobex.bdpublicholiday.ui.home.view.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.view.SingleMonthFragment;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;

public class HolidayPagerAdapter extends FragmentStatePagerAdapter {
  private Context context;
  int pageCount = 0;
  ArrayList<MonthWiseHoliday> monthWiseHolidays;

  public HolidayPagerAdapter(FragmentManager fm, Context context, ArrayList<MonthWiseHoliday> monthWiseHolidays) {
    super(fm);
    this.context = context;
    this.monthWiseHolidays = monthWiseHolidays;
  }

  @Override
  public Fragment getItem(int position) {
    // The position is the month index 0 to 11, so the list needs twelve entries in calendar order.
    return SingleMonthFragment.newInstance(position, monthWiseHolidays.get(position));
  }

  @Override
  public CharSequence getPageTitle(int position) {
    String name = getMonthName(position);
    return name;
  }

  /**
   * 0 is January through 10 for November; any other value, including 11 or a negative one, gives
   * December.
   */
  public String getMonthName(int monthIndex) {
    if (HolidaySettings.getInstance().isEnglish()) {
      switch (monthIndex) {
        case 0:
          return "January";
        case 1:
          return "February";
        case 2:
          return "March";
        case 3:
          return "April";
        case 4:
          return "May";
        case 5:
          return "June";
        case 6:
          return "July";
        case 7:
          return "August";
        case 8:
          return "September";
        case 9:
          return "October";
        case 10:
          return "November";
        default:
          return "December";
      }
    } else {
      switch (monthIndex) {
        case 0:
          return "জানুয়ারি";
        case 1:
          return "ফেব্রুয়ারী";
        case 2:
          return "মার্চ";
        case 3:
          return "এপ্রিল";
        case 4:
          return "মে";
        case 5:
          return "জুন";
        case 6:
          return "জুলাই";
        case 7:
          return "আগস্ট";
        case 8:
          return "সেপ্টেম্বর ";
        case 9:
          return "অক্টোবর";
        case 10:
          return "নভেম্বর";
        default:
          return "ডিসেম্বর";
      }

    }
  }

  @Override
  public int getCount() {
    // Fixed at twelve whatever the list size; monthWiseHolidays must cover each position.
    return 12;
  }

}
