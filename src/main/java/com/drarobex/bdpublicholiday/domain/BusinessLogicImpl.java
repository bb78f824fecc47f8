/*
 * Implements BusinessLogic on top of the application's data repository, which it reaches through
 * HolidayApplication.getInstance() in each call. It keeps no instance state. Calls nest: a method
 * asks the repository for the app config, picks a year key inside that callback, asks for that
 * year's data, and then filters the data or passes it on. getHolidayData records in
 * HolidaySettings when next-year or past-year data has loaded, and the migration chain records the
 * next year. The five list methods differ only in the type ids their filter keeps.
 */
package com.drarobex.bdpublicholiday.domain;

import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.AppConfig;
import com.drarobex.bdpublicholiday.domain.entities.appconfig.Years;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.Holiday;
import com.drarobex.bdpublicholiday.domain.entities.currentyeardata.YearData;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.drarobex.bdpublicholiday.utils.MonthWiseHoliday;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Each public call first fetches the app config, which lists a past, current and next year, each
 * with a data key. The holiday data calls then fetch that year's data by key. A failure at either
 * step goes to the caller's onError, and the second fetch never starts if the first fails.
 */
public class BusinessLogicImpl implements BusinessLogic {

    public static final String TAG = "MIGRATION";

    @Override
    public void getAppConfigData(final BusinessLogic.Callback<AppConfig> callback) {

        // Passes the config straight through; true is the same argument every repository call in
        // this class passes.
        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        callback.onSuccess(appConfig);
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });
    }

    @Override
    public void migrateToV2(CallbackMigration callback) {

        loadAppConfigData(callback);
    }

    @Override
    public void shouldShowNextAsCurrent(final Callback<Boolean> callback) {

      HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
              new DataRepository.CallbackAppConfig() {
                  @Override
                  public void onSuccess(AppConfig appConfig) {
                      // Answers false only when the config's current year equals
                      // HolidayUtil.getCurrentYear(). It answers true otherwise, whether the
                      // config's year is behind or ahead of that value.
                      if(appConfig.getYears().getCurrentYear().getYear()==HolidayUtil.getCurrentYear()){
                          callback.onSuccess(false);
                      }else {
                          callback.onSuccess(true);
                      }
                  }

                  @Override
                  public void onError(HolidayException exception) {
                      callback.onError(exception);
                  }
              });
    }

    @Override
    public void getYearData(final Callback<Years> callback) {

        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        // Hands back only the Years part of the config and drops the rest of
                        // AppConfig.
                        callback.onSuccess(appConfig.getYears());
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });
    }

    @Override
    public void getHolidayData(int year, final Callback<YearData> callback) {
        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        final String key;
                        // yearIndex records which entry matched: 0 for the current year or for no
                        // match, 1 for next, 2 for past. It is read only to set the
                        // HolidaySettings flags after the data arrives.
                        int yearIndex=0;
                        // The checks run in the order current, next, past, so if two entries carry
                        // the same year the earlier check wins. Example: with current C, next C+1
                        // and past C-1, a request for C+1 takes the next-year key and index 1.
                        if(appConfig.getYears().getCurrentYear().getYear()==year){
                            key=appConfig.getYears().getCurrentYear().getKey();
                            yearIndex = 0;
                        }
                        else if(appConfig.getYears().getNextYear().getYear()==year){
                            key=appConfig.getYears().getNextYear().getKey();
                            yearIndex = 1;
                        }
                        else if(appConfig.getYears().getPastYear().getYear()==year){
                            key=appConfig.getYears().getPastYear().getKey();
                            yearIndex = 2;
                        }
                        else {
                            // A year that matches no entry falls back to the current year's key
                            // and keeps index 0. The caller then gets current-year data and no
                            // loaded flag is set.
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }
                        // Copied to a final local so the inner anonymous callback can capture it,
                        // since yearIndex is assigned more than once above.
                        final int finalYearIndex = yearIndex;

                        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
                            @Override
                            public void onSuccess(YearData yearData) {
                                // Index 0 sets no flag. Next and past loads set their own flag
                                // before the caller is told of success, so the flag is already set
                                // when onSuccess runs.
                                if (finalYearIndex == 1) {
                                    HolidaySettings.getInstance().setNextDataLoaded(true);
                                } else if (finalYearIndex == 2) {
                                    HolidaySettings.getInstance().setPastDataLoaded(true);
                                }
                                callback.onSuccess(yearData);
                            }

                            @Override
                            public void onError(HolidayException exception) {
                                // Data-fetch and config-fetch failures both reach the same caller
                                // onError, with the repository's exception passed on unchanged.
                                callback.onError(exception);
                            }
                        });
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });

    }

    /**
     * First step of migration. A config failure ends migration at once, and no year data is
     * requested.
     */
    private void loadAppConfigData(final CallbackMigration callbackMigration){

        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        loadCurrentYearHolidayData(appConfig,callbackMigration);
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callbackMigration.onMigrationError(exception);

                    }
                });
    }

    /**
     * Always fetches the current year first. Its YearData is not used here; the fetch only has to
     * succeed before the next year is considered.
     */
    private void loadCurrentYearHolidayData(final AppConfig appConfig,final CallbackMigration callbackMigration) {
        String key = appConfig.getYears().getCurrentYear().getKey();
        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
            @Override
            public void onSuccess(YearData yearData) {
                // The next-year fetch starts only after the current-year fetch succeeds, so the
                // two never run at the same time. If the next year is not due, migration succeeds
                // with only current data loaded.
                if (shouldFetchNextYearData(appConfig)) {
                    loadNextYearHolidayData(appConfig,callbackMigration);
                } else {
                    callbackMigration.onMigrationSuccessful();
                }
            }

            @Override
            public void onError(HolidayException exception) {
                callbackMigration.onMigrationError(exception);
            }
        });
    }

    /**
     * Returns true when the config's next year is the calendar year or later. Example: with
     * calendar year Y, a next entry of Y+1 or Y is fetched, while Y-1 is skipped and migration
     * finishes after the current year.
     */
    private boolean shouldFetchNextYearData(AppConfig appData) {
        Calendar.getInstance(Locale.ENGLISH);
        // The default Calendar reads the year in the device's default time zone and locale.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return appData.getYears().getNextYear().getYear() >= year;
    }


    /**
     * Last migration step. The flag is set before success is reported, so on this path a caller
     * that sees success can rely on it.
     */
    private void loadNextYearHolidayData(AppConfig appConfig,final CallbackMigration callbackMigration) {
        String key = appConfig.getYears().getNextYear().getKey();
        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
            @Override
            public void onSuccess(YearData yearData) {
                HolidaySettings.getInstance().setNextDataLoaded(true);
                callbackMigration.onMigrationSuccessful();
            }

            @Override
            public void onError(HolidayException exception) {
                callbackMigration.onMigrationError(exception);
            }
        });
    }

    @Override
    public void getPublicHolidayList(int year, final Callback<ArrayList<MonthWiseHoliday>> callback) {
        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        final String key;
                        if(appConfig.getYears().getCurrentYear().getYear()==year){
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }
                        else if(appConfig.getYears().getNextYear().getYear()==year){
                            key=appConfig.getYears().getNextYear().getKey();
                        }
                        else if(appConfig.getYears().getPastYear().getYear()==year){
                            key=appConfig.getYears().getPastYear().getKey();
                        }
                        else {
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }

                        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
                            @Override
                            public void onSuccess(YearData yearData) {
                                // Filtering runs inside the data callback, so the caller receives
                                // month groups rather than raw YearData.
                                ArrayList<MonthWiseHoliday> monthWiseHolidays = filterPublicHolidayData(yearData);
                                callback.onSuccess(monthWiseHolidays);
                            }

                            @Override
                            public void onError(HolidayException exception) {
                                callback.onError(exception);
                            }
                        });
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });
    }

    @Override
    public void getPrimaryHolidayList(int year, final Callback<ArrayList<MonthWiseHoliday>> callback) {
        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        final String key;
                        if(appConfig.getYears().getCurrentYear().getYear()==year){
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }
                        else if(appConfig.getYears().getNextYear().getYear()==year){
                            key=appConfig.getYears().getNextYear().getKey();
                        }
                        else if(appConfig.getYears().getPastYear().getYear()==year){
                            key=appConfig.getYears().getPastYear().getKey();
                        }
                        else {
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }

                        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
                            @Override
                            public void onSuccess(YearData yearData) {
                                // The caller gets a list with one entry per month, even if no
                                // holiday has type 8.
                                ArrayList<MonthWiseHoliday> monthWiseHolidays = filterPrimaryHolidayData(yearData);
                                callback.onSuccess(monthWiseHolidays);
                            }

                            @Override
                            public void onError(HolidayException exception) {
                                callback.onError(exception);
                            }
                        });
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });
    }

    @Override
    public void getHighHolidayList(int year, final Callback<ArrayList<MonthWiseHoliday>> callback) {
        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        final String key;
                        if(appConfig.getYears().getCurrentYear().getYear()==year){
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }
                        else if(appConfig.getYears().getNextYear().getYear()==year){
                            key=appConfig.getYears().getNextYear().getKey();
                        }
                        else if(appConfig.getYears().getPastYear().getYear()==year){
                            key=appConfig.getYears().getPastYear().getKey();
                        }
                        else {
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }

                        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
                            @Override
                            public void onSuccess(YearData yearData) {
                                ArrayList<MonthWiseHoliday> monthWiseHolidays = filterHighHolidayData(yearData);
                                callback.onSuccess(monthWiseHolidays);
                            }

                            @Override
                            public void onError(HolidayException exception) {
                                callback.onError(exception);
                            }
                        });
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });
    }

    @Override
    public void getBankHolidayList(int year, final Callback<ArrayList<MonthWiseHoliday>> callback) {
        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        final String key;
                        if(appConfig.getYears().getCurrentYear().getYear()==year){
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }
                        else if(appConfig.getYears().getNextYear().getYear()==year){
                            key=appConfig.getYears().getNextYear().getKey();
                        }
                        else if(appConfig.getYears().getPastYear().getYear()==year){
                            key=appConfig.getYears().getPastYear().getKey();
                        }
                        else {
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }

                        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
                            @Override
                            public void onSuccess(YearData yearData) {
                                ArrayList<MonthWiseHoliday> monthWiseHolidays = filterBankHolidayData(yearData);
                                callback.onSuccess(monthWiseHolidays);
                            }

                            @Override
                            public void onError(HolidayException exception) {
                                callback.onError(exception);
                            }
                        });
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });

    }

    @Override
    public void getOptionalHolidayList(int year, final Callback<ArrayList<MonthWiseHoliday>> callback) {
        HolidayApplication.getInstance().getDataRepository().getAppConfigData(true,
                new DataRepository.CallbackAppConfig() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        final String key;
                        if(appConfig.getYears().getCurrentYear().getYear()==year){
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }
                        else if(appConfig.getYears().getNextYear().getYear()==year){
                            key=appConfig.getYears().getNextYear().getKey();
                        }
                        else if(appConfig.getYears().getPastYear().getYear()==year){
                            key=appConfig.getYears().getPastYear().getKey();
                        }
                        else {
                            key=appConfig.getYears().getCurrentYear().getKey();
                        }

                        HolidayApplication.getInstance().getDataRepository().getYearsData(key,true, new DataRepository.CallbackHolidays() {
                            @Override
                            public void onSuccess(YearData yearData) {
                                ArrayList<MonthWiseHoliday> monthWiseHolidays = filterOptionalHolidayData(yearData);
                                callback.onSuccess(monthWiseHolidays);
                            }

                            @Override
                            public void onError(HolidayException exception) {
                                callback.onError(exception);
                            }
                        });
                    }

                    @Override
                    public void onError(HolidayException exception) {
                        callback.onError(exception);
                    }
                });

    }

    /**
     * Builds one MonthWiseHoliday per entry of yearData.getMonth(), in that order, even when a
     * month ends up with no holidays. For each month it scans the whole holiday list, so the work
     * grows as months times holidays. Kept holidays stay in source order, and a holiday whose
     * month_id matches no month is dropped.
     */
    private ArrayList<MonthWiseHoliday> filterPublicHolidayData(YearData yearData) {
        ArrayList<MonthWiseHoliday> monthWiseHolidays = new ArrayList<>();
        for (int i = 0; i < yearData.getMonth().size(); i++) {
            MonthWiseHoliday monthWiseHoliday = new MonthWiseHoliday();
            ArrayList<Holiday> holidays = new ArrayList<>();

            for (Holiday holiday : yearData.getHoliday()) {
                // Example: a holiday with month_id 3 and type 2 lands in the month whose id is 3.
                // One with type 4 is left out here and shows up in the optional list instead.
                if (holiday.getMonth_id() == yearData.getMonth().get(i).getId()
                        && (holiday.getType_id() == 1 || holiday.getType_id() == 2)) {
                    holidays.add(holiday);
                }
            }
            // The month fields are copied after the holidays are collected.
            monthWiseHoliday.setHolidayList(mapHolidayListData(holidays));
            // Month fields come from the same month entry the holidays were matched against; each
            // underscore getter feeds the matching camel-case setter.
            monthWiseHoliday.setDays(yearData.getMonth().get(i).getDays());
            monthWiseHoliday.setId(yearData.getMonth().get(i).getId());
            monthWiseHoliday.setName(yearData.getMonth().get(i).getName());
            monthWiseHoliday.setNameBng(yearData.getMonth().get(i).getName_bng());
            monthWiseHoliday.setShortName(yearData.getMonth().get(i).getShort_name());
            monthWiseHoliday.setShortNameBng(yearData.getMonth().get(i).getShort_name_bng());
            monthWiseHolidays.add(monthWiseHoliday);

        }
        return monthWiseHolidays;
    }

    /**
     * Same month-by-month grouping as filterPublicHolidayData, keeping only type id 8.
     */
    private ArrayList<MonthWiseHoliday> filterPrimaryHolidayData(YearData yearData) {
        ArrayList<MonthWiseHoliday> monthWiseHolidays = new ArrayList<>();
        for (int i = 0; i < yearData.getMonth().size(); i++) {
            MonthWiseHoliday monthWiseHoliday = new MonthWiseHoliday();
            ArrayList<Holiday> holidays = new ArrayList<>();

            for (Holiday holiday : yearData.getHoliday()) {
                if (holiday.getMonth_id() == yearData.getMonth().get(i).getId()
                        && holiday.getType_id() == 8) {
                    holidays.add(holiday);
                }
            }
            monthWiseHoliday.setHolidayList(mapHolidayListData(holidays));
            monthWiseHoliday.setDays(yearData.getMonth().get(i).getDays());
            monthWiseHoliday.setId(yearData.getMonth().get(i).getId());
            monthWiseHoliday.setName(yearData.getMonth().get(i).getName());
            monthWiseHoliday.setNameBng(yearData.getMonth().get(i).getName_bng());
            monthWiseHoliday.setShortName(yearData.getMonth().get(i).getShort_name());
            monthWiseHoliday.setShortNameBng(yearData.getMonth().get(i).getShort_name_bng());
            monthWiseHolidays.add(monthWiseHoliday);

        }
        return monthWiseHolidays;
    }

    /**
     * Same month-by-month grouping as filterPublicHolidayData, keeping only type id 9.
     */
    private ArrayList<MonthWiseHoliday> filterHighHolidayData(YearData yearData) {
        ArrayList<MonthWiseHoliday> monthWiseHolidays = new ArrayList<>();
        for (int i = 0; i < yearData.getMonth().size(); i++) {
            MonthWiseHoliday monthWiseHoliday = new MonthWiseHoliday();
            ArrayList<Holiday> holidays = new ArrayList<>();

            for (Holiday holiday : yearData.getHoliday()) {
                if (holiday.getMonth_id() == yearData.getMonth().get(i).getId()
                        && holiday.getType_id() == 9) {
                    holidays.add(holiday);
                }
            }
            monthWiseHoliday.setHolidayList(mapHolidayListData(holidays));
            monthWiseHoliday.setDays(yearData.getMonth().get(i).getDays());
            monthWiseHoliday.setId(yearData.getMonth().get(i).getId());
            monthWiseHoliday.setName(yearData.getMonth().get(i).getName());
            monthWiseHoliday.setNameBng(yearData.getMonth().get(i).getName_bng());
            monthWiseHoliday.setShortName(yearData.getMonth().get(i).getShort_name());
            monthWiseHoliday.setShortNameBng(yearData.getMonth().get(i).getShort_name_bng());
            monthWiseHolidays.add(monthWiseHoliday);

        }
        return monthWiseHolidays;
    }

    /**
     * Same month-by-month grouping as filterPublicHolidayData, keeping only type id 10.
     */
    private ArrayList<MonthWiseHoliday> filterBankHolidayData(YearData yearData) {
        ArrayList<MonthWiseHoliday> monthWiseHolidays = new ArrayList<>();
        for (int i = 0; i < yearData.getMonth().size(); i++) {
            MonthWiseHoliday monthWiseHoliday = new MonthWiseHoliday();
            ArrayList<Holiday> holidays = new ArrayList<>();

            for (Holiday holiday : yearData.getHoliday()) {
                if (holiday.getMonth_id() == yearData.getMonth().get(i).getId()
                        && holiday.getType_id() == 10) {
                    holidays.add(holiday);
                }
            }
            monthWiseHoliday.setHolidayList(mapHolidayListData(holidays));
            monthWiseHoliday.setDays(yearData.getMonth().get(i).getDays());
            monthWiseHoliday.setId(yearData.getMonth().get(i).getId());
            monthWiseHoliday.setName(yearData.getMonth().get(i).getName());
            monthWiseHoliday.setNameBng(yearData.getMonth().get(i).getName_bng());
            monthWiseHoliday.setShortName(yearData.getMonth().get(i).getShort_name());
            monthWiseHoliday.setShortNameBng(yearData.getMonth().get(i).getShort_name_bng());
            monthWiseHolidays.add(monthWiseHoliday);

        }
        return monthWiseHolidays;
    }

    /**
     * Same month-by-month grouping as filterPublicHolidayData, keeping type ids 3 through 7.
     */
    private ArrayList<MonthWiseHoliday> filterOptionalHolidayData(YearData yearData) {
        ArrayList<MonthWiseHoliday> monthWiseHolidays = new ArrayList<>();
        for (int i = 0; i < yearData.getMonth().size(); i++) {
            MonthWiseHoliday monthWiseHoliday = new MonthWiseHoliday();
            ArrayList<Holiday> holidays = new ArrayList<>();

            for (Holiday holiday : yearData.getHoliday()) {
                // The five filters keep separate type-id sets: 1 and 2, 8, 9, 10, and 3 to 7. A
                // holiday therefore appears in at most one of the lists, and any other type id
                // appears in none.
                if (holiday.getMonth_id() == yearData.getMonth().get(i).getId()
                        && (holiday.getType_id() == 3 || holiday.getType_id() == 4
                        || holiday.getType_id() == 5 || holiday.getType_id() == 6
                        || holiday.getType_id() == 7)) {
                    holidays.add(holiday);
                }
            }
            monthWiseHoliday.setHolidayList(mapHolidayListData(holidays));
            monthWiseHoliday.setDays(yearData.getMonth().get(i).getDays());
            monthWiseHoliday.setId(yearData.getMonth().get(i).getId());
            monthWiseHoliday.setName(yearData.getMonth().get(i).getName());
            monthWiseHoliday.setNameBng(yearData.getMonth().get(i).getName_bng());
            monthWiseHoliday.setShortName(yearData.getMonth().get(i).getShort_name());
            monthWiseHoliday.setShortNameBng(yearData.getMonth().get(i).getShort_name_bng());
            monthWiseHolidays.add(monthWiseHoliday);

        }
        return monthWiseHolidays;
    }

    /**
     * Converts domain Holiday objects into the API-layer Holiday that
     * EntityMapper.mapHolidayEntity reads, copying every field one to one. The result keeps the
     * input's order and size, and an empty input gives an empty list.
     */
    private ArrayList<com.drarobex.bdpublicholiday.api.responselayer.database.Holiday>
    mapHolidayListData(ArrayList<Holiday> holidayList) {
        ArrayList<com.drarobex.bdpublicholiday.api.responselayer.database.Holiday> holidays
                = new ArrayList<>();
        for (Holiday holiday : holidayList) {
            com.drarobex.bdpublicholiday.api.responselayer.database.Holiday holidayItem =
                    new com.drarobex.bdpublicholiday.api.responselayer.database.Holiday();
            // Each underscore-named getter of the domain Holiday feeds the camel-case setter of
            // the same field.
            holidayItem.setDay(holiday.getDay());
            holidayItem.setDayBng(holiday.getDay_bng());
            holidayItem.setDayNumber(holiday.getDay_number());
            holidayItem.setDescription(holiday.getDescription());
            holidayItem.setDescriptionBng(holiday.getDescription_bng());
            holidayItem.setId(holiday.getId());
            holidayItem.setMonthId(holiday.getMonth_id());
            holidayItem.setTitle(holiday.getTitle());
            holidayItem.setTitleBng(holiday.getTitle_bng());
            holidayItem.setTypeId(holiday.getType_id());
            holidays.add(holidayItem);
        }
        return holidays;
    }
}
