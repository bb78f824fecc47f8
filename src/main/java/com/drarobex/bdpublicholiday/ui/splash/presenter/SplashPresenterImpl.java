/*
 * Drives the splash screen's startup decision. After a 2000 ms delay, a first launch goes to
 * onboarding. A later launch that still lacks the v2 data migration goes to migrateData, or to a
 * no-internet retry dialog when offline. Any other launch goes home. State lives in
 * HolidaySettings (the first-launch and migrated flags) and in mSplashView, which onDestroy nulls.
 * Every delayed and migration callback checks that reference before navigating. initApplication is
 * the entry point, while start, onResume and checkForUpdate do nothing.
 */
package com.drarobex.bdpublicholiday.ui.splash.presenter;

import android.graphics.Color;
import android.os.Handler;

import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.domain.BusinessLogic;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.drarobex.bdpublicholiday.libs.fancydialog.Animation;
import com.drarobex.bdpublicholiday.libs.fancydialog.FancyAlertDialog;
import com.drarobex.bdpublicholiday.libs.fancydialog.FancyAlertDialogListener;
import com.drarobex.bdpublicholiday.libs.fancydialog.Icon;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.splash.SplashContract;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.onesignal.OneSignal;

import es.dmoral.toasty.Toasty;

public class SplashPresenterImpl implements SplashContract.SplashPresenter {

    /**
     * Set in the constructor and cleared in onDestroy; null means the screen is gone.
     */
    SplashContract.SplashView mSplashView;

    public SplashPresenterImpl(SplashContract.SplashView splashView) {
        mSplashView = splashView;
    }

    @Override
    public void start() {

    }

    /**
     * Tags the OneSignal user with appversion v2, then schedules the routing. Nothing happens if
     * the view was null at construction.
     */
    @Override
    public void initApplication() {
        if (mSplashView != null) {
            sendTagToOneSignal("appversion", "v2");
            haltSplash();
        }
    }

    @Override
    public void onResume() {

    }

    public void checkForUpdate() {

    }

    /**
     * new Handler() binds to the calling thread's Looper, so the routing runs 2000 ms later on
     * that same thread. A view destroyed during the wait turns the runnable into a no-op.
     */
    public void haltSplash() {
        if (mSplashView != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSplashView != null) {
                        if (HolidaySettings.getInstance().isFirstLaunch()) {
                            // The flag is cleared before onboarding is shown, so later launches
                            // take the else branch, where shouldMigrate picks migration or home.
                            HolidaySettings.getInstance().setFirstLaunch(false);
                            if (mSplashView != null) mSplashView.navigateToOnBoard();
                        } else {
                            if (mSplashView != null) {
                                if (shouldMigrate()) {
                                    if (HolidayUtil.isNetworkConnected(mSplashView.getActivity())) {
                                        migrateData();
                                    } else {
                                        showMigrationDialog();
                                    }
                                } else {
                                    mSplashView.navigateToHome();
                                }
                            }
                        }
                    }
                }
            }, 2000);
        }
    }

    /**
     * isCancellable(false) blocks dismissal by cancel. Try Again with a network starts migration.
     * Without one, it logs the event and, after the pause below, shows a toast and builds a fresh
     * dialog, repeating until a connection exists.
     */
    private void showMigrationDialog() {
        new FancyAlertDialog.Builder(mSplashView.getActivity())
                .setTitle("No Internet!")
                .setBackgroundColor(Color.parseColor("#28A792"))  //Don't pass R.color.colorvalue
                .setMessage("A new holiday data is available. To get the data please turn on your internet.")
                .setPositiveBtnBackground(Color.parseColor("#28A792"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Try Again")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_info, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        HolidayApplication.getInstance().getTracker().trackEvent("migrate_positive_clicked");
                        if (HolidayUtil.isNetworkConnected(mSplashView.getActivity())) {
                            migrateData();
                        } else {
                            HolidayApplication.getInstance().getTracker().trackEvent("migrate_nointernet");
                            // 1000 ms pause before the toast and the reshown dialog, skipped once
                            // the screen is destroyed.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSplashView == null) return;
                                    Toasty.error(HolidayApplication.getInstance().getApplicationContext(), "Please turn on your internet connection to get the updates").show();
                                    showMigrationDialog();
                                }
                            }, 1000);

                        }
                    }

                })
                .build();
    }

    /**
     * Success stores the migrated flag before the view check, so the flag is saved even if the
     * screen has already closed. Failure stores false, reports the exception and tags
     * migrated=false, yet still goes home. Because the flag stays false, shouldMigrate returns
     * true on the next launch.
     */
    private void migrateData() {
        HolidayApplication.getInstance().getBusinessLogic().migrateToV2(new BusinessLogic.CallbackMigration() {
            @Override
            public void onMigrationSuccessful() {
                HolidaySettings.getInstance().setDataMigratedToV2(true);
                if (mSplashView == null) {
                    return;
                }
                HolidayApplication.getInstance().getTracker().trackEvent("migration_success");
                sendTagToOneSignal("migrated", "true");
                mSplashView.navigateToHome();
            }

            @Override
            public void onMigrationError(HolidayException exception) {
                HolidayApplication.getInstance().getTracker().trackEvent("migration_failed");
                HolidaySettings.getInstance().setDataMigratedToV2(false);
                sendTagToOneSignal("migrated", "false");
                HolidayApplication.getInstance().getTracker().trackCrash(exception);
                HolidayApplication.getInstance().getTracker().trackEvent("migration_error");
                if (mSplashView != null) {
                    mSplashView.navigateToHome();
                }
            }
        });
    }

    /**
     * Any exception from OneSignal is caught, printed and reported as a crash, so a tagging
     * failure does not stop startup or the migration routing.
     */
    private void sendTagToOneSignal(String tagKey, String tagValue) {
        try {
            OneSignal.sendTag(tagKey, tagValue);
        } catch (Exception e) {
            e.printStackTrace();
            HolidayApplication.getInstance().getTracker().trackCrash(e);
        }
    }

    /**
     * Example: first-launch false and migrated false gives true. First-launch true, or migrated
     * true, gives false, and the launch goes home or to onboarding instead.
     */
    private boolean shouldMigrate() {
        return !HolidaySettings.getInstance().isFirstLaunch() && !HolidaySettings.getInstance().isDataMigratedToV2();
    }


    @Override
    public void onDestroy() {
        // Dropping the view here is what makes pending delayed runnables and migration callbacks
        // skip navigation.
        mSplashView = null;
    }

}
