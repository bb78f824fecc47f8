/*
 * Gathers constants shared by the app: build and device flags, integer codes for analytics kinds,
 * errors, holiday categories and load modes, default years, HTTP status codes, and string keys,
 * API paths, node names and event labels. Every field is public static final with a constant
 * initializer, so its value is inlined into the code that uses it at compile time, and changing
 * one means recompiling those callers.
 */
package com.drarobex.bdpublicholiday;

public class Constants {

    /**
     * As a compile-time constant, code that branches on this flag can have the unused branch
     * dropped by the compiler.
     */
    public static final boolean isReleaseBuild = true;
    /**
     * Two codes that tell a screen view apart from an event; they must stay distinct for any
     * comparison or switch over them.
     */
    public static final int ANALYTICS_TRACK_SCREEN = 1;
    public static final int ANALYTICS_TRACK_EVENT = 2;

    public static final boolean IS_TEST_DEVICE_ENABLE = true;

    /**
     * Value 2 is left unused between these two codes, so compare against the names rather than
     * literal numbers.
     */
    public static final int ERROR_NO_INTERNET = 1;
    public static final int ERROR_HANDLE = 3;

    /**
     * Holiday category codes run from 1 to 5 without gaps, and each one is paired by suffix with
     * an EVENT_HOLIDAY_* label further down.
     */
    public static final int HOLIDAY_PUBLIC = 1;
    public static final int HOLIDAY_PRIMARY = 2;
    public static final int HOLIDAY_SECONDARY = 3;
    public static final int HOLIDAY_BANK = 4;
    public static final int HOLIDAY_OPTIONAL = 5;

    /**
     * The fallback years are consecutive: past is current minus 1 and next is current plus 1
     * (2017, 2018, 2019), and that relation should hold if the current year changes.
     */
    public static final int DEFAULT_NEXT_YEAR = 2019;
    public static final int DEFAULT_CURRENT_YEAR = 2018;
    public static final int DEFAULT_PAST_YEAR = 2017;

    /**
     * Standard HTTP status codes: 200 success, 400 malformed request, 403 forbidden, 405 method
     * not allowed.
     */
    public static final int RESPONSE_CODE_OK = 200;
    public static final int RESPONSE_CODE_BAD_REQUEST = 400;
    public static final int RESPONSE_CODE_FORBIDDEN = 403;
    public static final int RESPONSE_CODE_METHOD_NOT_ALLOWED = 405;

    public static final String DATABASE_NAME = "bdpublicholiday_db";

    /**
     * Two mode codes that separate an initial load from an update; by name they pair with
     * EVENT_DATA_LOADING and EVENT_DATA_UPDATE.
     */
    public static final int LOAD_DATA = 1;
    public static final int UPDATE_DATA = 2;

    public static final String ANALYTICS_EVENT = "Event";
    public static final String ANALYTICS_SCREEN = "View";

    /**
     * Lookups match on these string values rather than on the field names, so changing a value
     * stops it from finding data stored under the old one.
     */
    public static final String KEY_ERROR = "bbph_error";
    public static final String KEY_EXTRA = "bbph_extra";

    /**
     * Each relative path starts with a slash and the base path has no trailing slash, so joining
     * them by plain concatenation gives exactly one separator.
     */
    public static final String API_UPDATE_INFO = "/update-info";
    public static final String API_UPDATE_DATABASE_INFO = "/update-database-info";
    public static final String API_DATABASE_INFO = "/database-info";
    public static final String API_BASE_PATH = "http://api.devstudio.example/v1";
    public static final String API_CONTENT_TYPE = "application/json; charset=utf-8";


    public static final String PRIVACY_URL = "http://devstudio.example/policy/bdholiday/";
    public static final String MARKET_URL = "market://details?id=com.drarobex.bdpublicholiday";
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.drarobex.bdpublicholiday";
    public static final String WEB_ADDRESS = "http://www.devstudio.example";
    public static final String EMAIL_ADDRESS = "contact@devstudio.example";
    public static final String SOCIAL_FACEBOOK = "https://www.facebook.com/examplepage/";
    public static final String SOCIAL_TWITTER = "https://twitter.com/examplestudio";
    public static final String SOCIAL_YOUTUBE = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";

    public static final String PACKAGE_NAME = "com.drarobex.bdpublicholiday";
    public static final String PURCHSE_CODE = "usaholiday0001";
    public static final String NODE_V2 = "bd_v2";
    public static final String NODE_APP_CONFIG = "app_config";

    /**
     * Three node names that match the three default years above: past, current and next.
     */
    public static final String NODE_PAST_YEAR_DATA = "past_year_data";
    public static final String NODE_CURRENT_YEAR_DATA = "current_year_data";
    public static final String NODE_NEXT_YEAR_DATA = "next_year_data";

    public static final String EVENT_DATA_LOADING  = "Data_Loading";
    public static final String EVENT_DATA_UPDATE  = "Data_Update";

    public static final String EVENT_LANGAUGE_CHANGED_BANGLA  = "Language_Bangla";
    public static final String EVENT_LANGAUGE_CHANGED_ENGLISH  = "Language_English";

    public static final String EVENT_ERROR_DEVICE_ID_NULL = "Device_ID_Null";
    public static final String EVENT_ERROR_NO_GOOGLE_SERVICE = "No_GoogleService";


    public static final String EVENT_ABOUT = "About";
    public static final String EVENT_RAMADAN = "Ramadan";
    public static final String EVENT_ERROR_HANDLE  = "Error_Handle";

    /**
     * Analytics labels for the five holiday categories, in the same order as the HOLIDAY_* codes 1
     * to 5.
     */
    public static final String EVENT_HOLIDAY_PUBLIC  = "Holiday_Public";
    public static final String EVENT_HOLIDAY_PRIMARY  = "Holiday_Primary";
    public static final String EVENT_HOLIDAY_SECONDARY  = "Holiday_Secondary";
    public static final String EVENT_HOLIDAY_BANK  = "Holiday_Bank";
    public static final String EVENT_HOLIDAY_OPTIONAL  = "Holiday_Optional";


}
