// Stand-in for Crashlytics: writes reports, logs and keys to the log; no crash reporting service
// here.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static Crashlytics getInstance() {
        return new Crashlytics();
    }

    /**
     * Crashes on purpose.
     */
    public void crash() {
        throw new RuntimeException("This is a crash");
    }

    /**
     * Only writes to the log here, unlike Crashlytics, which records the throwable as a non-fatal
     * report.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static void log(String msg) {
        Log.i(TAG, "log " + msg);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, "" + msg);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, "setString " + key + "=" + value);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "setUserName " + name);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "setUserEmail " + email);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "setUserIdentifier " + identifier);
    }
}
