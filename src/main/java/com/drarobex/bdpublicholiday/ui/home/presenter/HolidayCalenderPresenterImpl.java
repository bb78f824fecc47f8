/*
 * Loads the month-wise holidays for the calendar view. The constructor calls loadData at once, so
 * the view must already be able to show progress and report its holiday type while it is still
 * creating this presenter. loadData picks the year and the category, and the interactor then calls
 * back into onSuccess or onError. Both callbacks hide progress and pass on either the list or the
 * message. onDestroy drops the view, so results that arrive later are ignored.
 */
package com.drarobex.bdpublicholiday.ui.home.presenter;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.ui.home.model.MonthWiseHolidayInteractorImpl;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;

public class HolidayCalenderPresenterImpl implements HomeContract.HolidayCalenderPresenter, HomeContract.OnDataLoadCompleteListener {

    private HomeContract.HolidayCalenderView mHolidayCalenderView;
    /**
     * A new interactor is created here instead of being injected, so every presenter has its own.
     */
    private HomeContract.MonthWiseHolidayInteractor mMonthWiseHolidayInteractor;


    public HolidayCalenderPresenterImpl(HomeContract.HolidayCalenderView view) {
        mHolidayCalenderView = view;
        mMonthWiseHolidayInteractor = new MonthWiseHolidayInteractorImpl();
        // The load starts during construction. The view's getHolidayType must therefore return a
        // valid value before this presenter exists.
        loadData();
    }

    @Override
    public void onSuccess(ArrayList<MonthWiseHoliday> list) {
        // This null check covers a callback that arrives after onDestroy has cleared the view.
        if (mHolidayCalenderView != null) {
            mHolidayCalenderView.hidePregress();
            // The list is passed on as received, including null or empty.
            mHolidayCalenderView.onDataLoaded(list);
        }
    }

    @Override
    public void onError(Throwable e, String message) {
        if (mHolidayCalenderView != null) {
            mHolidayCalenderView.hidePregress();
            mHolidayCalenderView.showMessage(message);
            // Besides being shown, the error is sent to the crash report together with its
            // throwable.
            mHolidayCalenderView.logCrashReport(e,message);
        }
    }

    @Override
    public void onResume() {}

    @Override
    public void start() {}

    @Override
    public void onDestroy() {
        // Clearing the view reference turns every later callback into a no-op.
        mHolidayCalenderView=null;
    }


    private void loadData() {

        if (mHolidayCalenderView != null) {

            mHolidayCalenderView.showProgress();
            int year = getYear();
            // Read once for each load, so a change of type only takes effect on the next load.
            int type = mHolidayCalenderView.getHolidayType();


            // A type outside the HOLIDAY_* codes starts no load, and the progress indicator shown
            // above stays visible.
            switch (type) {
                case Constants.HOLIDAY_PUBLIC:
                    mMonthWiseHolidayInteractor.getMonthWiseHoliday(year, HolidayCalenderPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_PRIMARY:
                    mMonthWiseHolidayInteractor.getMonthWisePrimaryHoliday(year, HolidayCalenderPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_SECONDARY:
                    mMonthWiseHolidayInteractor.getMonthWiseSecondaryHoliday(year, HolidayCalenderPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_BANK:
                    mMonthWiseHolidayInteractor.getMonthWiseBankHoliday(year, HolidayCalenderPresenterImpl.this);
                    break;
                case Constants.HOLIDAY_OPTIONAL:
                    mMonthWiseHolidayInteractor.getMonthWiseOptionalHoliday(year, HolidayCalenderPresenterImpl.this);
                    break;
            }

        }
    }

    /**
     * Uses the year chosen in settings when there is one. For example, with no selection it
     * returns HolidayUtil.getCurrentYear().
     */
    private int getYear(){
        if (HolidaySettings.getInstance().isYearSelected()) {
            return HolidaySettings.getInstance().getSelectedYear().getYear();
        } else {
            return HolidayUtil.getCurrentYear();
        }
    }
}
