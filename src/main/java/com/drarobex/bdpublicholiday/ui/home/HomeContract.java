/*
 * Holds the MVP contracts of the home screen: the view interfaces the screens implement, the
 * presenter interfaces that drive them, and the callback-based interactors that fetch holiday
 * data. Loading follows one pattern. A presenter shows progress, then asks an interactor for one
 * year's holidays and passes itself as the OnDataLoadCompleteListener. On onSuccess or onError it
 * hides progress and hands the result or the message back to its view. Views report which holiday
 * category to load through getHolidayType.
 */
package com.drarobex.bdpublicholiday.ui.home;

import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.ui.BasePresenter;
import com.drarobex.bdpublicholiday.ui.BaseView;
import com.drarobex.bdpublicholiday.ui.home.view.sectioned_list.DataPresenter;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public interface HomeContract {

    interface HomeView extends BaseView {

        void showListView();

        void showCalenderView();
    }

    interface HomePresenter extends BasePresenter {

        void onMenuCalenderClick();

        void onMenuListClick();

    }


//--------------------------------------------------- HolidayListView ---------------------------------------------------------------------------/

    // <editor-fold defaultstate="collapsed" desc="Description">
    interface HolidayListView extends BaseView {

        void showProgress();

        void hidePregress();

        /**
         * Expected to return one of the Constants.HOLIDAY_* codes. The presenters start no load
         * for any other value.
         */
        int getHolidayType();

        /**
         * Receives the holidays already grouped into one section per month.
         */
        void onDataLoaded(DataPresenter dataPresenter);

        void showMessage(String msg);
    }


    interface HolidayListPresenter extends BasePresenter {

        void getData();

    }


    /**
     * Each method loads one holiday category for a full calendar year and answers through the
     * listener. The presenters pass either the year selected in settings or
     * HolidayUtil.getCurrentYear().
     */
    interface MonthWiseHolidayInteractor {

        void getMonthWiseHoliday(int year, OnDataLoadCompleteListener onDataLoadCompleteListener);

        void getMonthWisePrimaryHoliday(int year, OnDataLoadCompleteListener onDataLoadCompleteListener);

        void getMonthWiseSecondaryHoliday(int year, OnDataLoadCompleteListener onDataLoadCompleteListener);

        void getMonthWiseBankHoliday(int year, OnDataLoadCompleteListener onDataLoadCompleteListener);

        void getMonthWiseOptionalHoliday(int year, OnDataLoadCompleteListener onDataLoadCompleteListener);

    }

    interface OnDataLoadCompleteListener {
        /**
         * The list presenter reads each index as a month index and names its section with
         * HolidayUtil.getMonthName(index).
         */
        void onSuccess(ArrayList<MonthWiseHoliday> list);

        /**
         * The presenters show the message to the user and also log it together with e.
         */
        void onError(Throwable e, String message);
    }

    // </editor-fold>

//--------------------------------------------------- Single Month Interface ---------------------------------------------------------------------------/

    // <editor-fold defaultstate="collapsed" desc="Description">
    interface SingleMonthView extends BaseView {
        void onDLoadedDayList(ArrayList<Date> dayList);
    }

    interface SingleMonthPresenter extends BasePresenter {

        /**
         * Position is a zero-based month index: 0 is January and 11 is December.
         */
        void getDayList(int position);

        /**
         * Returns the presenter's shared base calendar.
         */
        Calendar getCalenderInstance();
    }
    // </editor-fold>

//--------------------------------------------------- HolidayCalenderView ---------------------------------------------------------------------------/

    // <editor-fold defaultstate="collapsed" desc="Description">
    interface HolidayCalenderView extends BaseView {

        void showProgress();

        void hidePregress();

        int getHolidayType();

        void onDataLoaded(ArrayList<MonthWiseHoliday> list);

        void showMessage(String msg);
    }


    interface HolidayCalenderPresenter extends BasePresenter {

    }
    // </editor-fold>


    interface AllHolidayInteractor {

        /**
         * Loads every holiday as one flat list instead of grouping them by month.
         */
        void getAllHoliday(OnAllHolidayLoadComplete onAllHolidayLoadComplete);

    }

    interface OnAllHolidayLoadComplete {
        void onSuccess(ArrayList<Holiday> list);

        void onError(Throwable e, String message);
    }
}
