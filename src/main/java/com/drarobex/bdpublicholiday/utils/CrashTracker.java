/*
 * Forwards crash reports, log lines, custom keys and user identity straight to the static
 * Crashlytics API, keeping no state of its own, so every method has an immediate effect on the
 * current Crashlytics session.
 */
package com.drarobex.bdpublicholiday.utils;

import com.crashlytics.android.Crashlytics;

public class CrashTracker {


    public void trackCrash(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    public void log(String message) {
        Crashlytics.log(message);
    }

    public void log(int priority, String tag, String message) {
        Crashlytics.log(priority, tag, message);
    }

    public void setString(String key, String value) {
        Crashlytics.setString(key, value);
    }

    public void setUserName(String userName) {
        Crashlytics.setUserName(userName);
    }

    public void setUserEmail(String userEmail) {
        Crashlytics.setUserEmail(userEmail);
    }

    public void setUserIdentifier(String identifier) {
        Crashlytics.setUserIdentifier(identifier);
    }

    /**
     * Writes the key as a log line first and then records the throwable, so the key sits ahead of
     * the exception in the session's logs.
     */
    public void trackCrash(Throwable throwable, String key) {
        Crashlytics.log(key);
        Crashlytics.logException(throwable);
    }

    /**
     * Only logs the key; no exception is recorded.
     */
    public void trackCrashEvent(String key) {
        Crashlytics.log(key);
    }

    /**
     * Makes the same call as the three-argument log overload.
     */
    public void trackLog(int priority, String tag, String message) {
        Crashlytics.log(priority, tag, message);
    }
}
