/*
 * Capabilities a view offers its presenter: crash reporting, analytics logging, and access to its
 * Context and Activity.
 */
package com.drarobex.bdpublicholiday.ui;

import android.app.Activity;
import android.content.Context;

public interface BaseView {
    void logCrashReport(Throwable throwable, String message);

    void logAnalytics(String screenName, int type, String value);

    Context getContext();

    Activity getActivity();
}
