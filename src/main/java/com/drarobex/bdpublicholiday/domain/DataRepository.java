/*
 * Contract for loading data asynchronously: each fetch takes a sync flag and a callback, and
 * delivers either the parsed entity or a HolidayException through that callback instead of
 * returning a value.
 */
package com.drarobex.bdpublicholiday.domain;

import com.drarobex.bdpublicholiday.domain.entities.appconfig.AppConfig;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.YearData;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;

public interface DataRepository {
    interface CallbackAppConfig{
        void onSuccess(AppConfig response);
        void onError(HolidayException exception);
    }
    void  getAppConfigData(boolean isSync,CallbackAppConfig callback);
    interface CallbackHolidays {
        void onSuccess(YearData response);
        void onError(HolidayException exception);
    }
    /**
     * child names the stored node to read, whose contents arrive parsed as YearData.
     */
    void getYearsData(String child, boolean isSync, CallbackHolidays callback);
}
