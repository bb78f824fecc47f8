/*
 * Builds the 42 dates shown in one month's calendar grid: six rows of seven days, starting on the
 * Sunday on or before the month's first day. The year is the one selected in settings when the
 * presenter was created, or otherwise the current year at the time of the call. Each getDayList
 * works on a clone of the shared calendar, so the shared one is not moved. The result goes to the
 * view's onDLoadedDayList.
 */
package com.drarobex.bdpublicholiday.ui.home.presenter;

import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.ui.location.model.Year;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SingleMonthPresenterImpl implements HomeContract.SingleMonthPresenter {

    HomeContract.SingleMonthView mSingleMonthView;
    /**
     * Six weeks of seven days. A 31-day month starting on a Saturday spans six week rows, so 42
     * cells cover any month.
     */
    private static final int MAX_CALENDAR_COLUMN = 42;
    private Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Read once in the constructor, so a later change of the selected year is not seen by this
     * instance.
     */
    Year selectedYear;

    public SingleMonthPresenterImpl(HomeContract.SingleMonthView view) {
        mSingleMonthView = view;

        if (HolidaySettings.getInstance().isYearSelected()) {
            selectedYear = HolidaySettings.getInstance().getSelectedYear();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        mSingleMonthView = null;
    }

    @Override
    public void getDayList(int position) {

        if (mSingleMonthView != null) {

            ArrayList<Date> dayList = new ArrayList<>();
            Calendar mCal = (Calendar) cal.clone();
            // The current year, used when no year was selected.
            int year = Calendar.getInstance().get(Calendar.YEAR);

            if (selectedYear != null) {
                year = selectedYear.getYear();
            }

            // Positions 0 to 11 set the first day of January to December. Any other position
            // leaves the clone at the shared calendar's own date, and the grid is built around
            // that date. Calendar.set keeps the clone's time of day, so every Date in the list
            // carries that time.
            switch (position) {
                case 0:
                    mCal.set(year, 0, 1);
                    break;
                case 1:
                    mCal.set(year, 1, 1);
                    break;
                case 2:
                    mCal.set(year, 2, 1);
                    break;
                case 3:
                    mCal.set(year, 3, 1);
                    break;
                case 4:
                    mCal.set(year, 4, 1);
                    break;
                case 5:
                    mCal.set(year, 5, 1);
                    break;
                case 6:
                    mCal.set(year, 6, 1);
                    break;
                case 7:
                    mCal.set(year, 7, 1);
                    break;
                case 8:
                    mCal.set(year, 8, 1);
                    break;
                case 9:
                    mCal.set(year, 9, 1);
                    break;
                case 10:
                    mCal.set(year, 10, 1);
                    break;
                case 11:
                    mCal.set(year, 11, 1);
                    break;
            }


            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For example, if the 1st falls on a
            // Wednesday (4), the calendar steps back 3 days to the preceding Sunday.
            int daysSinceSunday = (mCal.get(Calendar.DAY_OF_WEEK) - 1);
            mCal.add(Calendar.DATE, -daysSinceSunday);

            // Adds one day at a time, which moves across month and year ends, until all 42 cells
            // are filled.
            while (dayList.size() < MAX_CALENDAR_COLUMN) {
                dayList.add(mCal.getTime());
                mCal.add(Calendar.DATE, 1);
            }

            mSingleMonthView.onDLoadedDayList(dayList);

        }

    }

    @Override
    public Calendar getCalenderInstance() {
        // Returns the shared calendar itself rather than a copy. A caller that changes it changes
        // the base that later getDayList calls clone.
        return cal;
    }
}
