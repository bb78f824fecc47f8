/*
 * Drives the database load and update screen. It picks what the view shows from the control flow
 * given at construction, then starts the V2 migration through the application's business logic.
 * The migration callback saves the migrated flag, tracks the outcome and tags it with OneSignal,
 * then either moves home or shows Retry. init runs inside the constructor, so the view must be
 * ready to take calls before the presenter is built. The view reference is shared by the methods
 * and the migration callbacks, is cleared on destroy, and is null-checked before every view call.
 */
package com.drarobex.bdpublicholiday.ui.notifier.presenter;

import android.text.TextUtils;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.api.requestlayer.RQDatabaseInfo;
import com.drarobex.bdpublicholiday.domain.BusinessLogic;
import com.drarobex.bdpublicholiday.errorbundle.HolidayException;
import com.drarobex.bdpublicholiday.settings.HolidaySettings;
import com.drarobex.bdpublicholiday.ui.notifier.HandlerContract;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

/**
 * Presenter class for Data Load/Update.
 */

public class DataHandlerPresenterImpl implements HandlerContract.DataHandlerPresenter {

    /**
     * Set to null in onDestroy, and checked for null before every use, because the migration
     * callback can arrive after the activity is gone.
     */
    HandlerContract.HandlerView mHandlerView;
    /**
     * Fixed at construction and never changed, so Retry and Update repeat the branch that the
     * first init chose.
     */
    int controlFlow;

    public DataHandlerPresenterImpl(HandlerContract.HandlerView mHandlerView, int controlFlow) {
        this.mHandlerView = mHandlerView;
        this.controlFlow = controlFlow;
        // Runs the first screen setup. For LOAD_DATA with a network connection, this already
        // starts the migration from inside the constructor.
        init();
    }

    @Override
    public void start() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Releases the activity. After this, init, loadData and the button handlers do nothing,
        // and the migration callbacks stop once their bookkeeping is done.
        mHandlerView = null;
    }

    /**
     * Retry also calls this, so it must be safe to run repeatedly. In LOAD_DATA with no network it
     * shows Retry instead of loading.
     */
    private void init() {
        if (mHandlerView != null) {
            // In the update flow the buttons stay visible and nothing loads until the user taps
            // Update, which reaches loadData through onBtnUpdateClick.
            if (controlFlow == Constants.UPDATE_DATA) {// DataUpdate
                mHandlerView.showDataUpdateImage();
                mHandlerView.showDataUpdateView();
                mHandlerView.hideRetryButton();
                mHandlerView.showMessage("A new database available. Will you like to update it?");
            } else if (controlFlow == Constants.LOAD_DATA) {// DataLoading
                // Checked on every pass, so a Retry after the connection returns goes straight to
                // loadData.
                if (HolidayUtil.isNetworkConnected(mHandlerView.getActivity())) {
                    mHandlerView.hideRetryButton();
                    loadData();
                } else {
                    // Hides the spinner that onCreate made visible, leaving only the error image,
                    // the message and Retry.
                    mHandlerView.hideProgress();
                    mHandlerView.showErrorImagge();
                    mHandlerView.showMessage("No Internet Connection. Could not load database.");
                    mHandlerView.showRetryButton();
                }
            } else {
                // Only ERROR_NO_INTERNET has a screen. Any other type leaves the layout as
                // inflated.
                if (mHandlerView.getErrorType() == Constants.ERROR_NO_INTERNET) {
                    // With ERROR_HANDLE and ERROR_NO_INTERNET, each Retry calls init and lands
                    // here again, because neither the control flow nor the error type changes.
                    mHandlerView.hideProgress();
                    mHandlerView.showErrorImagge();
                    mHandlerView.showMessage("No Internet Connection. Could not load database.");
                    mHandlerView.showRetryButton();
                }
            }
        }
    }

    /**
     * LOAD_DATA and UPDATE_DATA both start the migration. The button container is hidden while it
     * runs, so Update cannot start a second load.
     */
    @Override
    public void loadData() {
        if (mHandlerView != null) {
            switch (controlFlow) {
                case Constants.LOAD_DATA:
                case Constants.UPDATE_DATA:
                    mHandlerView.logAnalytics(Constants.EVENT_DATA_LOADING, Constants.ANALYTICS_TRACK_EVENT, "New Database Load");
                    mHandlerView.showDataUpdateImage();
                    mHandlerView.showMessage("Please wait. Holiday list is loading for offline use.");
                    mHandlerView.showDataLoading();
                    migrateData();
                    break;
                // This case is reached only through onBtnUpdateClick, since init calls loadData
                // only for LOAD_DATA. Any other value falls to default and leaves the screen
                // unchanged.
                case Constants.ERROR_HANDLE:
                    mHandlerView.logAnalytics(Constants.EVENT_ERROR_HANDLE, Constants.ANALYTICS_TRACK_EVENT, "Error Handle Control Flow = " + controlFlow);
                    mHandlerView.showErrorImagge();
                    mHandlerView.showMessage("Unexpected Error");
                    break;
                default:
                    break;
            }
        }
    }

    private void migrateData() {
        // The result comes back through one of the two callbacks below. Each one writes the V2
        // flag, so the setting reflects the latest attempt.
        HolidayApplication.getInstance().getBusinessLogic().migrateToV2(new BusinessLogic.CallbackMigration() {
            @Override
            public void onMigrationSuccessful() {
                // Saved, tracked and tagged before the view check so a successful migration is
                // recorded even if the screen has already closed.
                HolidaySettings.getInstance().setDataMigratedToV2(true);
                HolidayApplication.getInstance().getTracker().trackEvent("migration_new_success");

                sendTagToOneSignal("migrated", "true");
                if (mHandlerView == null) return;
                mHandlerView.hideProgress();
                mHandlerView.navigateTOHome();
            }

            @Override
            public void onMigrationError(HolidayException exception) {
                HolidayApplication.getInstance().getTracker().trackEvent("migration_new_failed");
                // Writing false here means a failed attempt overwrites an earlier true.
                HolidaySettings.getInstance().setDataMigratedToV2(false);
                sendTagToOneSignal("migrated", "false");
                HolidayApplication.getInstance().getTracker().trackCrash(exception);
                HolidayApplication.getInstance().getTracker().trackEvent("migration_new_error");
                if (mHandlerView == null) return;
                mHandlerView.logAnalytics(Constants.EVENT_ERROR_HANDLE, Constants.ANALYTICS_TRACK_EVENT, "Error Handle Control Flow = " + controlFlow);
                // The button container is still GONE from showDataLoading, so Retry is the only
                // button on screen. Retry runs init, which brings back Skip and Update for
                // UPDATE_DATA and starts loading again for LOAD_DATA with a network connection.
                mHandlerView.showErrorImagge();
                mHandlerView.showMessage("Unexpected Error");
                mHandlerView.hideProgress();
                mHandlerView.showRetryButton();
            }
        });
    }

    private void sendTagToOneSignal(String key, String value) {
        // Any exception from OneSignal is logged and tracked but not rethrown. A tagging failure
        // therefore cannot stop the callbacks from reaching their view updates.
        try{
            OneSignal.sendTag(key, value);
        }catch (Exception e) {
            e.printStackTrace();
            HolidayApplication.getInstance().getTracker().trackCrash(e);
        }
    }

    /**
     * Next and Skip both just go home; they differ only in the analytics key.
     */
    @Override
    public void onBtnNextClick() {
        if (mHandlerView != null) {
            mHandlerView.logAnalytics("Button_Next_Click", Constants.ANALYTICS_TRACK_EVENT, "Button Next Click");
            mHandlerView.navigateTOHome();
        }
    }

    @Override
    public void onBtnSkipClick() {
        if (mHandlerView != null) {
            mHandlerView.logAnalytics("Button_Skip_Click", Constants.ANALYTICS_TRACK_EVENT, "Button Skip Click");
            mHandlerView.navigateTOHome();
        }
    }

    @Override
    public void onBtnUpdateClick() {
        if (mHandlerView != null) {
            mHandlerView.logAnalytics("Button_Update_Click", Constants.ANALYTICS_TRACK_EVENT, "Button Update Click");
            // Goes straight to loadData, which for UPDATE_DATA hides the buttons and starts the
            // migration. Unlike init, no network check is made here.
            loadData();
        }
    }

    @Override
    public void onBtnRetryClick() {
        // Re-runs the whole setup rather than only loadData, so the network check and the per-flow
        // screen are applied again.
        init();
    }

    private RQDatabaseInfo getRQDatabaseInfo() {
        if(mHandlerView!=null){
            // Stays N/A unless Google services are present and return a non-empty token. If an
            // exception is thrown after a token is fetched, that token is kept.
            String token = "N/A";
            try {
                if(HolidayUtil.isGoogleServiceAvailable(mHandlerView.getContext())) {
                    token = FirebaseInstanceId.getInstance().getToken();
                    if(TextUtils.isEmpty(token)) {
                        token = "N/A";
                        mHandlerView.logAnalytics(Constants.EVENT_ERROR_DEVICE_ID_NULL, Constants.ANALYTICS_TRACK_EVENT, "Device ID Null");
                    } else {
                        FirebaseMessaging.getInstance().subscribeToTopic("All-v1");
                    }
                } else {
                    mHandlerView.logAnalytics(Constants.EVENT_ERROR_NO_GOOGLE_SERVICE, Constants.ANALYTICS_TRACK_EVENT, "Google Play Service is not available");
                }
            } catch(Exception ex) {
                mHandlerView.logCrashReport(ex, "Error while getting device id");
            }

            String deviceInfo = "Android " + HolidayUtil.getOSVersion() + ", " + HolidayUtil.getDeviceName();
            String dateStamp = HolidayUtil.getCurrentDateStamp();
            RQDatabaseInfo rqDatabaseInfo = new RQDatabaseInfo();
            // The numeric settings become strings by concatenation with an empty string. The
            // fields that have no source are filled with N/A.
            rqDatabaseInfo.setApp_version("" + HolidaySettings.getInstance().getAppVersion());
            rqDatabaseInfo.setCountry("N/A");
            rqDatabaseInfo.setDb_version("" + HolidaySettings.getInstance().getDatabaseVersion());
            rqDatabaseInfo.setDevice_id(token);
            rqDatabaseInfo.setEmail("N/A");
            rqDatabaseInfo.setMobile("N/A");
            rqDatabaseInfo.setLast_updated(dateStamp);
            rqDatabaseInfo.setDevice_info(deviceInfo);
            return rqDatabaseInfo;
        }
        return null;
    }
}
