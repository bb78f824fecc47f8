/*
 * Sends named events to Firebase Analytics, using an instance obtained from the Application in the
 * constructor. Each trackEvent call passes the name through a chain of formatters: an identity
 * step, then spaces replaced by underscores, then a conversion of underscores back to spaces whose
 * result is not assigned. Only the underscore form reaches logEvent. Any exception during
 * formatting or logging is printed and swallowed, so callers never see a failure.
 */
package com.drarobex.bdpublicholiday.utils;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class EventTracker {


    public FirebaseAnalytics analytics;


    /**
     * Event-name list consulted by shouldSendCleverTap; null or empty means every name passes.
     */
    ArrayList<String> cleverTapEvents;


    public EventTracker(Application application) {


        analytics = FirebaseAnalytics.getInstance(application);

    }


    /**
     * Example: "Holiday Detail" is logged as "Holiday_Detail". A null name throws in replaceAll,
     * and the catch below prints that exception.
     */
    public void trackEvent(String EventName, Bundle bundle) {
        try {
            //facebook
            EventName = getFacebookFormatedEventName(EventName);


            //Firebase
            EventName = getFirebaseFormatedEventName(EventName);


            //clevertaptap
            getCleverTapFormatedEventName(EventName);


            analytics.logEvent(EventName, bundle);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void trackEvent(String EventName) {
        try {
            //facebook
            EventName = getFacebookFormatedEventName(EventName);


            //Firebase
            EventName = getFirebaseFormatedEventName(EventName);


            //clevertaptap
            getCleverTapFormatedEventName(EventName);


            // Logs the event with a null parameter bundle.
            analytics.logEvent(EventName, null);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private String getFirebaseFormatedEventName(String eventName) {
        // replaceAll takes a regex, but a single space has no special meaning, so this is a plain
        // substitution.
        eventName = eventName.replaceAll(" ", "_");
        return eventName;
    }


    private String getCleverTapFormatedEventName(String eventName) {
        eventName = eventName.replaceAll("_", " ");
        return eventName;
    }

    /**
     * Checks whether the event should be pushed to CleverTap.
     * With no event list configured every event is sent.
     */
    private boolean shouldSendCleverTap(String eventName) {
        try {
            if (cleverTapEvents == null || cleverTapEvents.size() == 0)
                return true;

            // contains uses equals, so matching is exact and case-sensitive.
            if (cleverTapEvents.contains(eventName))
                return true;
            else
                return false;
        } catch (Exception e) {

        }

        // Reached only if the list check throws; a failure defaults to sending.
        return true;
    }


    private String getFacebookFormatedEventName(String eventName) {
        return eventName;

    }

}
