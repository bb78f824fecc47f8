/*
 * Declares the asynchronous operations the app uses to get configuration, year lists and holiday
 * data. Every method returns void and reports its outcome through a callback, either onSuccess
 * with the result or onError with a HolidayException. The five list methods take a year and give
 * holidays grouped by month, and migrateToV2 uses its own callback that carries no result value.
 */
package com.drarobex.bdpublicholiday.domain;

import com.drarobex.bdpublicholiday.domain.entities.appconfig.AppConfig;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.Years;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.YearData;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;

public interface BusinessLogic {

    void getAppConfigData(Callback<AppConfig> callback);

    void migrateToV2(CallbackMigration callback);

    void shouldShowNextAsCurrent(Callback<Boolean> callback);

    void getYearData(Callback<Years> callback);

    void getHolidayData(int year, Callback<YearData> callback);

    void getPublicHolidayList(int year, Callback<ArrayList<MonthWiseHoliday>> callback);

    void getPrimaryHolidayList(int year, Callback<ArrayList<MonthWiseHoliday>> callback);

    void getHighHolidayList(int year, Callback<ArrayList<MonthWiseHoliday>> callback);

    void getBankHolidayList(int year, Callback<ArrayList<MonthWiseHoliday>> callback);

    void getOptionalHolidayList(int year, Callback<ArrayList<MonthWiseHoliday>> callback);

    /**
     * Generic result callback shared by every method except migrateToV2.
     */
    interface Callback<T> {
        void onSuccess(T t);

        void onError(HolidayException exception);
    }

    interface CallbackMigration {
        void onMigrationSuccessful();

        void onMigrationError(HolidayException exception);
    }
}
