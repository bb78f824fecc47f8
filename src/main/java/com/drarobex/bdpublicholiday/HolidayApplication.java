/*
 * Application subclass that, when the process starts, publishes itself through a static field and
 * initializes the preference and settings singletons. It then makes sure a default Firebase app
 * exists, enables offline persistence for the realtime database, sets up remote config (with
 * OneSignal) and the tracker, locks every activity to portrait, and creates the business logic and
 * data repository. Other code reaches these objects through getInstance() and the getters, which
 * return null until onCreate has run. Remote config values are read through isRamjanEnable, which
 * falls back to false on any exception.
 */
package com.drarobex.bdpublicholiday;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.drarobex.bdpublicholiday.domain.BusinessLogic;
import com.drarobex.bdpublicholiday.domain.BusinessLogicImpl;
import com.drarobex.bdpublicholiday.domain.DataRepository;
import com.drarobex.bdpublicholiday.domain.FirebaseDataRepository;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.utils.DreamersTracker;
import com.drarobex.bdpublicholiday.utils.PreferenceUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

public class HolidayApplication extends Application {

    /**
     * Set in onCreate and null before then, so static access before the application is created
     * returns null.
     */
    public static HolidayApplication instance;

    DreamersTracker tracker;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    BusinessLogic businessLogic;
    DataRepository dataRepository;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything later in onCreate that calls getInstance() already gets
        // this object.
        instance = this;
        PreferenceUtils.getInstance().initPreferences(this.getApplicationContext());
        HolidaySettings.getInstance().initSettings(this.getApplicationContext());

        // FirebaseApp.getInstance throws IllegalStateException when no default app exists; only in
        // that case is the default app built from the resource-based options.
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            FirebaseApp.initializeApp(this.getApplicationContext(), FirebaseOptions.fromResource(this.getApplicationContext()));
        }
        try {
            // setPersistenceEnabled has to run before any other use of the database instance,
            // which is why it comes first. An exception here also skips initRemoteConfig and
            // initTracker, leaving tracker null until getTracker creates it.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            initRemoteConfig();
            initTracker();
        } catch (Exception e) {
            e.printStackTrace();
        }


        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set in onActivityCreated, so each activity created after registration is locked
                // to portrait; the other callbacks do nothing.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Created last and outside the try blocks, so these objects exist even when the Firebase
        // setup above failed.
        businessLogic = new BusinessLogicImpl();
        dataRepository = new FirebaseDataRepository();
    }

    /**
     * init firebase remote config
     */
    private void initRemoteConfig() {
        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
            // Defaults come from an XML resource, so getBoolean returns the XML value until a
            // fetched config is activated.
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
            mFirebaseRemoteConfig.getBoolean("show_ramjan");
            fetchConfig();
            try {
                // The inner catch keeps a OneSignal failure from reaching the outer handler.
                OneSignal.startInit(this).init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remote Config fetching
     */
    public void fetchConfig() {
        // 43200 seconds is 12 hours. Developer mode would shorten the cache to 120 seconds, but
        // initRemoteConfig builds the settings with developer mode off.
        long cacheExpiration = 43200;
        try {
            if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 120;
            }

            mFirebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i("REMOTE_FETCH", "SUCCESS");
                                // Fetched values take effect only after activateFetched; if the
                                // fetch fails, the previously active or default values stay in
                                // use.
                                mFirebaseRemoteConfig.activateFetched();
                            } else {
                                Log.i("REMOTE_FETCH", "FAILED");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check ramjan month enable / disable status
     */
    public boolean isRamjanEnable() {
        try {
            // Any exception, including a null mFirebaseRemoteConfig after a failed setup, falls
            // through to return false.
            return mFirebaseRemoteConfig.getBoolean("show_ramjan");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Init tracker for dreamers tracker
     */
    public void initTracker() {
        tracker = new DreamersTracker(this);
    }

    /**
     * To track crashing exceptions
     */
    public void trackException(Exception e) {
        // Unlike getTracker, this does not create the tracker, so exceptions reported before it
        // exists are dropped.
        if (tracker != null) {
            tracker.trackCrash(e);
        }
    }

    /**
     * @return DreamersTracker instance
     */
    public DreamersTracker getTracker() {
        // Creates the tracker on demand when initTracker did not run, for example because the
        // Firebase block threw first.
        if (tracker == null) {
            tracker = new DreamersTracker(this);
        }
        return tracker;
    }

    public static HolidayApplication getInstance() {
        return instance;
    }

    public BusinessLogic getBusinessLogic() {
        return businessLogic;
    }

    public DataRepository getDataRepository() {
        return dataRepository;
    }
}
