/*
 * Adapts the app's BusinessLogic, taken from the HolidayApplication singleton, to the home
 * screen's listener interface. Each of the five methods starts a load for one holiday category and
 * year. It wraps the listener in a BusinessLogic.Callback that forwards the list on success, and
 * on failure forwards the HolidayException together with its message. The class keeps no state of
 * its own. The listener runs on whatever thread BusinessLogic uses for its callback.
 */
package com.drarobex.bdpublicholiday.ui.home.model;

import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.domain.BusinessLogic;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.drarobex.bdpublicholiday.ui.home.HomeContract;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;

public class MonthWiseHolidayInteractorImpl implements HomeContract.MonthWiseHolidayInteractor {


    @Override
    public void getMonthWiseHoliday(int year, final HomeContract.OnDataLoadCompleteListener listener) {

        // Public holidays, the HOLIDAY_PUBLIC category.
        HolidayApplication.getInstance().getBusinessLogic().getPublicHolidayList(year, new BusinessLogic.Callback<ArrayList<MonthWiseHoliday>>() {

            @Override
            public void onSuccess(ArrayList<MonthWiseHoliday> list) {
                // The list is forwarded unchanged; grouping it and checking for null or empty is
                // left to the presenters.
                listener.onSuccess(list);
            }

            @Override
            public void onError(HolidayException exception) {
                // The message is passed separately so views can show the text and log the
                // throwable. getMessage() can return null, and that null reaches showMessage
                // unchanged.
                listener.onError(exception, exception.getMessage());
            }

        });
    }

    @Override
    public void getMonthWisePrimaryHoliday(int year, final HomeContract.OnDataLoadCompleteListener listener) {

        // Primary holidays, the HOLIDAY_PRIMARY category.
        HolidayApplication.getInstance().getBusinessLogic().getPrimaryHolidayList(year, new BusinessLogic.Callback<ArrayList<MonthWiseHoliday>>() {

            @Override
            public void onSuccess(ArrayList<MonthWiseHoliday> list) {
                listener.onSuccess(list);
            }

            @Override
            public void onError(HolidayException exception) {
                listener.onError(exception, exception.getMessage());
            }

        });
    }

    @Override
    public void getMonthWiseSecondaryHoliday(int year, final HomeContract.OnDataLoadCompleteListener listener) {

        // The secondary category is served by BusinessLogic.getHighHolidayList. "Secondary" on
        // this side and "high" on that side refer to the same list.
        HolidayApplication.getInstance().getBusinessLogic().getHighHolidayList(year, new BusinessLogic.Callback<ArrayList<MonthWiseHoliday>>() {

            @Override
            public void onSuccess(ArrayList<MonthWiseHoliday> list) {
                listener.onSuccess(list);
            }

            @Override
            public void onError(HolidayException exception) {
                listener.onError(exception, exception.getMessage());
            }

        });
    }

    @Override
    public void getMonthWiseBankHoliday(int year, final HomeContract.OnDataLoadCompleteListener listener) {

        // Bank holidays, the HOLIDAY_BANK category. The callback is forwarded in the same way as
        // the others.
        HolidayApplication.getInstance().getBusinessLogic().getBankHolidayList(year, new BusinessLogic.Callback<ArrayList<MonthWiseHoliday>>() {

            @Override
            public void onSuccess(ArrayList<MonthWiseHoliday> monthWiseHolidays) {
                listener.onSuccess(monthWiseHolidays);
            }

            @Override
            public void onError(HolidayException exception) {
                listener.onError(exception, exception.getMessage());
            }

        });
    }

    @Override
    public void getMonthWiseOptionalHoliday(int year, final HomeContract.OnDataLoadCompleteListener listener) {

        // Optional holidays, the HOLIDAY_OPTIONAL category.
        HolidayApplication.getInstance().getBusinessLogic().getOptionalHolidayList(year, new BusinessLogic.Callback<ArrayList<MonthWiseHoliday>>() {

            @Override
            public void onSuccess(ArrayList<MonthWiseHoliday> monthWiseHolidays) {
                listener.onSuccess(monthWiseHolidays);
            }

            @Override
            public void onError(HolidayException exception) {
                listener.onError(exception, exception.getMessage());
            }

        });
    }

}
