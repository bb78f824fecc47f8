/*
 * Holds the app's settings and flags in one shared instance, kept in step with key-value storage
 * through PreferenceUtils. Code gets the instance with getInstance and must call initSettings
 * before the getters return stored values; until then the fields hold Java defaults (false, 0) or
 * their initializers. Most setters update the field and write the same value to its preference
 * key, and initSettings reads those keys back. The interstitial-ad, today-holiday and drawer flags
 * live only in memory. Location and year are not cached: each getter reads storage on every call.
 */
package com.drarobex.bdpublicholiday.settings;

import android.content.Context;
import android.text.TextUtils;

import com.drarobex.bdpublicholiday.ui.location.model.Year;
import com.drarobex.bdpublicholiday.ui.ramjan_home.Area;
import com.drarobex.bdpublicholiday.utils.PreferenceUtils;
import com.google.gson.Gson;

public class HolidaySettings {

    /**
     * The one shared instance, created on the first call to getInstance and reused after that.
     */
    private static HolidaySettings holidaySettings;
    private boolean isEnglish;
    private boolean isDataLoaded, isPastDataLoaded = false;
    private boolean isNextDataLoaded = false;
    private boolean isFirstLaunch;
    private boolean isUserTracked;
    private boolean isInterstitialAdShowed;
    /**
     * Only held in memory. Its setter writes nothing to storage and initSettings does not read it,
     * so it starts as false each time the instance is created.
     */
    private boolean isTodayHolidayShowed = false;
    private boolean isLocationSelected;
    private boolean isRamjanDialogShowed = false;

    public boolean isRamjanDialogShowed() {
        return isRamjanDialogShowed;
    }

    /**
     * Writes to "ramjan_showed", the key initSettings reads. A later instance starts with the
     * saved value.
     */
    public void setRamjanDialogShowed(boolean ramjanDialogShowed) {
        isRamjanDialogShowed = ramjanDialogShowed;
        PreferenceUtils.getInstance().editBoolenValue("ramjan_showed", isRamjanDialogShowed);
    }

    private int databaseVersion;
    private int appVersion;
    private boolean isLatestDatabase;

    private String apiKey = "YOUR_API_KEY";

    public boolean isLocationSelected() {
        return isLocationSelected;
    }

    public boolean isUserRated() {
        return isUserRated;
    }

    public void setUserRated(boolean userRated) {
        isUserRated = userRated;
        PreferenceUtils.getInstance().editBoolenValue("bdph_user_rated", isUserRated);
    }

    public void setLocationSelected(boolean locationSelected) {
        isLocationSelected = locationSelected;
        PreferenceUtils.getInstance().editBoolenValue("bdph_location_selection", isLocationSelected);
    }

    /**
     * Builds a new Area from three stored values on every call. If nothing is stored yet, the
     * result has id 20, name "Dhaka" and its Bangla name, so this never returns null.
     */
    public Area getSelectedLocation() {
        Area area = new Area();
        int id = PreferenceUtils.getInstance().getIntegerValue("bdph_location_id", 20);
        String name = PreferenceUtils.getInstance().getStringValue("bdph_location_name", "Dhaka");
        String nameBangla = PreferenceUtils.getInstance().getStringValue("bdph_location_name_bangla", "ঢাকা");
        area.setId(id);
        area.setName(name);
        area.setNameBangla(nameBangla);
        return area;
    }

    /**
     * Writes the three keys that getSelectedLocation reads. It does not change isLocationSelected,
     * which callers set on their own with setLocationSelected.
     */
    public void setSelectedLocation(Area area) {
        PreferenceUtils.getInstance().editIntegerValue("bdph_location_id", area.getId());
        PreferenceUtils.getInstance().editStringValue("bdph_location_name", area.getName());
        PreferenceUtils.getInstance().editStringValue("bdph_location_name_bangla", area.getNameBangla());
    }

    /**
     * The year is stored as Gson JSON. When nothing is stored, TextUtils.isEmpty is true and this
     * returns null. Each call parses a new Year, so changes to the returned object are not saved
     * until setSelectedYear is called.
     */
    public Year getSelectedYear() {
        String json = PreferenceUtils.getInstance().getStringValue("bdph_selected_year", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Year year = new Gson().fromJson(json, Year.class);
        return year;
    }

    /**
     * Sets only the flag. The Year itself is saved separately with setSelectedYear.
     */
    public void setYearSelected(boolean yearSelected) {
        this.yearSelected = yearSelected;
        PreferenceUtils.getInstance().editBoolenValue("bdph_year_selection", this.yearSelected);
    }

    public boolean isYearSelected() {
        return yearSelected;
    }

    /**
     * Turns the whole Year into JSON and replaces any year stored before. Passing null stores the
     * JSON "null", which getSelectedYear reads back as null.
     */
    public void setSelectedYear(Year selectedYear) {

        String json = new Gson().toJson(selectedYear);
        PreferenceUtils.getInstance().editStringValue("bdph_selected_year", json);

    }

    /**
     * Public, so code can assign it directly. Doing so skips the preference write that
     * setYearSelected performs.
     */
    public boolean yearSelected = false;

    public boolean isUserRated = false;

    public boolean isInterstitialAdShowed() {
        return isInterstitialAdShowed;
    }

    /**
     * Sets the field only. Nothing is persisted.
     */
    public void setInterstitialAdShowed(boolean interstitialAdShowed) {
        isInterstitialAdShowed = interstitialAdShowed;
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    /**
     * Persists under "bdph_First_Launch". When no value is stored, initSettings reads true.
     */
    public void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
        PreferenceUtils.getInstance().editBoolenValue("bdph_First_Launch", isFirstLaunch);
    }

    /**
     * Stays 0 until initSettings sets it to 1. It is never read from storage.
     */
    public int getAppVersion() {
        return appVersion;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    /**
     * Persists under "bdph_db_version". When no value is stored, initSettings falls back to 1.
     */
    public void setDatabaseVersion(int databaseVersion) {
        this.databaseVersion = databaseVersion;
        PreferenceUtils.getInstance().editIntegerValue("bdph_db_version", databaseVersion);
    }

    public boolean isLatestDatabase() {
        return isLatestDatabase;
    }

    public void setLatestDatabase(boolean latestDatabase) {
        isLatestDatabase = latestDatabase;
        PreferenceUtils.getInstance().editBoolenValue("bdph_latest_db", isLatestDatabase);
    }

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
        PreferenceUtils.getInstance().editBoolenValue("bgph_data_loaded", isDataLoaded);
    }

    public boolean isUserTracked() {
        return isUserTracked;
    }

    public void setUserTracked(boolean userTracked) {
        isUserTracked = userTracked;
        PreferenceUtils.getInstance().editBoolenValue("bdph_user_tracked", isUserTracked);
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    public void setEnglish(boolean english) {
        isEnglish = english;
        PreferenceUtils.getInstance().editBoolenValue("bdph_language", isEnglish);
    }

    public boolean isTodayHolidayShowed() {
        return isTodayHolidayShowed;
    }

    public void setTodayHolidayShowed(boolean todayHolidayShowed) {
        isTodayHolidayShowed = todayHolidayShowed;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * A new instance has no stored values loaded. Callers need initSettings before relying on any
     * getter that has a persisted backing key.
     */
    public static HolidaySettings getInstance() {

        if (holidaySettings == null) {
            holidaySettings = new HolidaySettings();
        }
        return holidaySettings;
    }

    /**
     * Copies each persisted value into its field. Defaults apply when a key is absent: true for
     * first launch and English, 1 for database version, false for every other flag. Calling it
     * again reloads from storage and does not touch the memory-only flags.
     */
    public void initSettings(Context context) {
        this.isFirstLaunch = PreferenceUtils.getInstance().getBooleanValue("bdph_First_Launch", true);
        this.isDataLoaded = PreferenceUtils.getInstance().getBooleanValue("bgph_data_loaded", false);
        this.isUserTracked = PreferenceUtils.getInstance().getBooleanValue("bdph_user_tracked", false);
        this.isLatestDatabase = PreferenceUtils.getInstance().getBooleanValue("bdph_latest_db", false);
        this.databaseVersion = PreferenceUtils.getInstance().getIntegerValue("bdph_db_version", 1);
        this.isEnglish = PreferenceUtils.getInstance().getBooleanValue("bdph_language", true);
        this.isLocationSelected = PreferenceUtils.getInstance().getBooleanValue("bdph_location_selection", false);
        this.isUserRated = PreferenceUtils.getInstance().getBooleanValue("bdph_user_rated", false);
        this.isDataMigratedToV2 = PreferenceUtils.getInstance().getBooleanValue("bdph_new_in_v2", false);
        this.isRamjanDialogShowed = PreferenceUtils.getInstance().getBooleanValue("ramjan_showed", false);
        this.yearSelected = PreferenceUtils.getInstance().getBooleanValue("bdph_year_selection", false);
        this.isPastDataLoaded = PreferenceUtils.getInstance().getBooleanValue("bdph_past_year_data", false);
        this.isNextDataLoaded = PreferenceUtils.getInstance().getBooleanValue("bdph_next_year_data", false);

        this.isChangeYearSeen = PreferenceUtils.getInstance().getBooleanValue("bdph_change_year_seen", false);


        appVersion = 1;
    }

    /**
     * Its initializer runs when the object is built, so initSettings, which runs later, overwrites
     * it with the stored value.
     */
    private boolean isDataMigratedToV2 = false;

    public boolean isDataMigratedToV2() {
        return isDataMigratedToV2;
    }

    public void setDataMigratedToV2(boolean dataMigratedToV2) {
        isDataMigratedToV2 = dataMigratedToV2;
        PreferenceUtils.getInstance().editBoolenValue("bdph_new_in_v2", isDataMigratedToV2);
    }

    public boolean isPastDataLoaded() {
        return isPastDataLoaded;
    }

    public void setPastDataLoaded(boolean pastDataLoaded) {
        isPastDataLoaded = pastDataLoaded;

        PreferenceUtils.getInstance().editBoolenValue("bdph_past_year_data", isPastDataLoaded);
    }

    public boolean isNextDataLoaded() {
        return isNextDataLoaded;
    }

    public void setNextDataLoaded(boolean nextDataLoaded) {
        isNextDataLoaded = nextDataLoaded;
        PreferenceUtils.getInstance().editBoolenValue("bdph_next_year_data", isNextDataLoaded);
    }

    /**
     * Public and memory-only, like the other UI-state flags.
     */
    public boolean isDrawerOpened = false;

    public void setDrawerOpened(boolean drawerOpened) {
        isDrawerOpened = drawerOpened;
    }

    public boolean isDrawerOpened() {
        return isDrawerOpened;
    }

    private boolean isChangeYearSeen = false;

    public boolean isChangeYearSeen() {
        return isChangeYearSeen;
    }

    /**
     * Persisted under "bdph_change_year_seen", which initSettings reads.
     */
    public void setChangeYearSeen(boolean changeYearSeen) {
        isChangeYearSeen = changeYearSeen;

        PreferenceUtils.getInstance().editBoolenValue("bdph_change_year_seen", isChangeYearSeen);
    }
}
