/*
 * Combines a CrashTracker and an EventTracker behind one object and gates the crash, log and event
 * calls on the shouldTrack flag. The constructor builds both trackers from the Application and
 * then sets the flag to true, so the gated calls forward once construction finishes. The
 * user-identity and custom-key setters skip the flag check and always forward. doForceCrash goes
 * to the Crashlytics singleton directly rather than through CrashTracker.
 */
package com.drarobex.bdpublicholiday.utils;

import android.app.Application;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

public class DreamersTracker {


    /**
     * Starts false and becomes true only at the end of the constructor; nothing shown sets it
     * back.
     */
    boolean shouldTrack = false;

    CrashTracker crashTracker;
    EventTracker eventTracker;

    public DreamersTracker(Application application) {
        crashTracker = new CrashTracker();

        eventTracker = new EventTracker(application);

        shouldTrack = true;

    }

    public void trackCrash(Throwable throwable) {
        if (!shouldTrack)
            return;
        crashTracker.trackCrash(throwable);
    }

    public void trackCrash(Throwable throwable, String key) {
        if (!shouldTrack)
            return;
        crashTracker.trackCrash(throwable, key);
    }

    public void trackLog(int priority, String tag, String message) {
        if (!shouldTrack)
            return;
        crashTracker.trackLog(priority, tag, message);
    }

    public void trackLog(String message) {
        if (!shouldTrack)
            return;
        crashTracker.log(message);
    }

    /**
     * Not gated by shouldTrack, unlike the tracking methods.
     */
    public void setString(String key, String value) {
        crashTracker.setString(key, value);
    }


    public void setUserName(String userName) {
        crashTracker.setUserName(userName);
    }

    public void setUserEmail(String email) {
        crashTracker.setUserEmail(email);
    }


    public void setUserIdentifier(String id) {
        crashTracker.setUserIdentifier(id);
    }

    public void trackEvent(String eventName, Bundle bundle) {
        if (!shouldTrack)
            return;
        eventTracker.trackEvent(eventName, bundle);
    }

    public void trackEvent(String eventName) {
        if (!shouldTrack)
            return;
        eventTracker.trackEvent(eventName);
    }

    /**
     * Wraps actionName in a Bundle under the key "ACTION". Any exception raised while building or
     * sending it is printed and swallowed.
     */
    public void trackEvent(String eventName, String actionName) {
        try {
            if (!shouldTrack)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("ACTION", actionName);
            eventTracker.trackEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Crashes the app through the Crashlytics singleton; this call is not gated by shouldTrack.
     */
    public void doForceCrash() {
        Crashlytics.getInstance().crash();
    }
}
