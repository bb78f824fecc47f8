/*
 * Wraps the Google Mobile Ads SDK to show banner, interstitial and rewarded video ads for one
 * Activity. The nested Builder collects which ad kinds are enabled, the banner container, the
 * callbacks and the auto-reload flags, and build hands them to the constructor. After that, init
 * must run before any show or ready check on an enabled ad kind, because init creates the
 * interstitial and rewarded objects those methods dereference. Loading is asynchronous: listeners
 * react to load, close and reward events, and the isRewardSuccessFul flag carries a reward event
 * over to the close event that follows it. showRewardAdSynchronously instead loads a reward ad on
 * demand behind a progress dialog and shows it as soon as it arrives.
 */
package com.drarobex.bdpublicholiday.admanager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.drarobex.bdpublicholiday.HolidayApplication;
import com.drarobex.bdpublicholiday.R;
import com.drarobex.bdpublicholiday.utils.HolidayUtil;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdManagerImpl implements AdManager {

    /**
     * Picks test or real unit IDs in the three ID getters; the constructor overwrites it with
     * false, so every built instance requests the real units.
     */
    boolean shouldShowTestAd = true;
    /**
     * Shared by both reward listeners: onRewarded sets it, and the close handler reports success
     * only if it was set, then clears it so the next ad starts from false.
     */
    boolean isRewardSuccessFul = false;
    /**
     * When true, a closed rewarded ad immediately triggers a new load so the next one is ready.
     */
    boolean enableAutoLoadingReward = false;
    /**
     * When true, a closed interstitial triggers a new load after the delayed close callback.
     */
    boolean enableAutoLoadingFullScreen = false;
    /**
     * Used both as the context for ad objects and to read ad unit IDs from string resources.
     */
    Activity activity;
    /**
     * Set by initRewardAd and reassigned by showRewardAdSynchronously, each time with its own
     * listener, so the most recent setup decides which callbacks fire.
     */
    RewardedVideoAd rewardedVideoAd;
    InterstitialAd interstitialAd;

    RewardAdCallback rewardAdCallback;
    FullScreenAdCallback fullScreenAdCallback;

    RelativeLayout bannerContainer;
    boolean isBannerAdEnable;
    boolean isFullScreenAdEnable;
    boolean isRewardAdEnable;


    /**
     * Copies the Builder settings; the banner container is taken only when banners are enabled,
     * and callbacks are copied only when non-null, otherwise the fields stay null.
     */
    public AdManagerImpl(Activity activity, Builder builder) {
        this.activity = activity;
        this.isBannerAdEnable = builder.isBannerAdEnable;
        this.isFullScreenAdEnable = builder.isFullScreenAdEnable;
        this.isRewardAdEnable = builder.isRewardAdEnable;
        if (this.isBannerAdEnable)
            this.bannerContainer = builder.bannerContainer;
        if (builder.rewardAdCallback != null)
            this.rewardAdCallback = builder.rewardAdCallback;
        if (builder.fullScreenAdCallback != null)
            this.fullScreenAdCallback = builder.fullScreenAdCallback;
        shouldShowTestAd = false;
        this.enableAutoLoadingFullScreen = builder.enableAutoLoadingFullScreen;
        this.enableAutoLoadingReward = builder.enableAutoLoadingReward;
    }

    @Override
    public void init() {
        try {
            // Starts the SDK with the publisher ID before any ad is created, then sets up each
            // enabled kind in the order banner, reward, full screen.
            MobileAds.initialize(activity, activity.getString(R.string.admob_pub_id));
            if (this.isBannerAdEnable) {
                initBannerAd();
            }
            if (this.isRewardAdEnable) {
                initRewardAd();
            }
            if (this.isFullScreenAdEnable) {
                initFullScreenAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ERROR", "" + e.getLocalizedMessage());
            HolidayApplication.getInstance().getTracker().trackCrash(e);
        }
    }

    private void initBannerAd() {
        // SMART_BANNER lets the SDK size the banner to the screen width; the view is attached to
        // the container before loading so it can render once loaded.
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getBannerUnitId());
        bannerContainer.addView(adView);
        // The request registers a fixed set of test device IDs; on those devices the SDK serves
        // test ads even though real unit IDs are used.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B9B7E72751FB106ED5A35D20EF745EA4")
                .addTestDevice("FB64D66498B55E293213CB5CDC8AEB4A")
                .addTestDevice("522DC7D3D43781EABF0007CA1FD585D6")
                .addTestDevice("DFD9F777BD2CD7970AF9E0DA00368401")
                .addTestDevice("D253511CB0365A2900DC9B9A5E7F47EE").build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    // The container becomes visible only after a successful load.
                    bannerContainer.setVisibility(RelativeLayout.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                try {
                    Log.i("BANNER_AD_FAILED", "Code = " + errorCode);
                    // The event name carries the code, so error code 2 is tracked as
                    // "Banner_Ad_Failed_2".
                    HolidayApplication.getInstance().getTracker().trackEvent("Banner_Ad_Failed_" + errorCode);
                    // The container is collapsed only when there is no network; a failure while
                    // online leaves its visibility unchanged.
                    if (!HolidayUtil.isNetworkConnected(activity)) {
                        bannerContainer.setVisibility(RelativeLayout.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HolidayApplication.getInstance().getTracker().trackCrash(e);
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    @Override
    public void hideBannerAd() {
        try {
            // Does nothing when banners were never enabled; otherwise it detaches the AdView and
            // collapses the container.
            if (isBannerAdEnable && bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(RelativeLayout.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRewardAdSynchronously(Activity activity, final SynchronousRewardAdCallback callback) {
        // A non-cancelable dialog blocks the screen until the load either succeeds or fails, and
        // both paths dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait. Loading reward...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Uses the activity passed in, not the stored one, and installs a listener that shows the
        // ad as soon as it loads and reports through the given callback.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                HolidayUtil.printLog("AD", "Reward ad loaded");
                // The dialog is dismissed before show so it does not sit over the video.
                progressDialog.dismiss();
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                try {
                    // The flag is cleared before the callback runs, so a later close without a
                    // reward is reported as a failure.
                    if (isRewardSuccessFul) {
                        isRewardSuccessFul = false;
                        if (callback != null)
                            callback.onRewarded();
                    } else {
                        // A close with no prior onRewarded is reported as a failed reward.
                        callback.onRewardedFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                isRewardSuccessFul = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();
                // The caller learns of a load failure through onLoadFailed, separate from the
                // onRewardedFailed reported when the ad closes without a reward.
                callback.onLoadFailed();
                HolidayUtil.printLog("AD_FAILED", "Code = " + errorCode);
                HolidayUtil.printLog("AD_FAILED", "Reward ad failed to load. Error Code =   " + errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B9B7E72751FB106ED5A35D20EF745EA4")
                .addTestDevice("FB64D66498B55E293213CB5CDC8AEB4A")
                .addTestDevice("522DC7D3D43781EABF0007CA1FD585D6")
                .addTestDevice("DFD9F777BD2CD7970AF9E0DA00368401")
                .addTestDevice("D253511CB0365A2900DC9B9A5E7F47EE").build();
        // Only starts the load; showing happens in onRewardedVideoAdLoaded above.
        rewardedVideoAd.loadAd(getRewardAdId(), adRequest);
    }


    private String getBannerUnitId() {
        // Each ID getter reads the test or real string resource according to shouldShowTestAd.
        if (shouldShowTestAd) {
            return activity.getString(R.string.banner_test);
        } else {
            return activity.getString(R.string.banner_real);
        }
    }

    private String getFullScreenAdId() {
        if (shouldShowTestAd) {
            return activity.getString(R.string.fullscreen_test);
        } else {
            return activity.getString(R.string.fullscreen_real);
        }
    }

    private String getRewardAdId() {
        if (shouldShowTestAd) {
            return activity.getString(R.string.reward_test);
        } else {
            return activity.getString(R.string.reward_real);
        }
    }

    /**
     * Creates the interstitial, attaches its listener, then requests the first load right away so
     * the ad can be ready before the first show attempt.
     */
    private void initFullScreenAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getFullScreenAdId());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                try {
                    // Short delay before notifying and reloading once the ad is dismissed
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The close callback runs before the reload request, and only when a
                            // callback was supplied.
                            if (fullScreenAdCallback != null)
                                fullScreenAdCallback.onAdClosed();
                            if (enableAutoLoadingFullScreen) {
                                requestFullScreenAdLoad();
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                    HolidayApplication.getInstance().getTracker().trackCrash(e);
                }

            }

            @Override
            public void onAdLoaded() {
                Log.i("GAMEACTIVITY", "Full Screen Add Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is appended directly, so code 3 is tracked as
                // "Full_Screen_Failed_Load3"; no retry follows, so the ad stays not ready until
                // the next load request.
                HolidayApplication.getInstance().getTracker().trackEvent("Full_Screen_Failed_Load" + errorCode);
            }
        });
        requestFullScreenAdLoad();
    }

    /**
     * Sets up the shared rewarded instance with a listener that reports outcomes through
     * rewardAdCallback and can reload, then requests the first load.
     */
    private void initRewardAd() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                HolidayUtil.printLog("AD", "Reward ad loaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                try {
                    // The outcome is decided here at close time from the flag onRewarded left
                    // behind, and each callback is made only if rewardAdCallback is non-null.
                    if (isRewardSuccessFul) {
                        isRewardSuccessFul = false;
                        if (rewardAdCallback != null)
                            rewardAdCallback.onRewardSuccess();
                    } else if (rewardAdCallback != null) {
                        rewardAdCallback.onRewardFailed();
                    }
                    // The reload runs whether or not a reward was earned.
                    if (enableAutoLoadingReward) {
                        requestRewardAdLoad();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                isRewardSuccessFul = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // A failed load is only logged; isRewardAdReady stays false until another load is
                // requested.
                HolidayUtil.printLog("AD_FAILED", "Code = " + errorCode);
                HolidayUtil.printLog("AD_FAILED", "Reward ad failed to load. Error Code =   " + errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        requestRewardAdLoad();
    }

    private void requestFullScreenAdLoad() {
        // Every load builds a fresh request with the same test device list used by the other ad
        // kinds.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B9B7E72751FB106ED5A35D20EF745EA4")
                .addTestDevice("FB64D66498B55E293213CB5CDC8AEB4A")
                .addTestDevice("522DC7D3D43781EABF0007CA1FD585D6")
                .addTestDevice("DFD9F777BD2CD7970AF9E0DA00368401")
                .addTestDevice("D253511CB0365A2900DC9B9A5E7F47EE").build();
        interstitialAd.loadAd(adRequest);
    }

    private void requestRewardAdLoad() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B9B7E72751FB106ED5A35D20EF745EA4")
                .addTestDevice("FB64D66498B55E293213CB5CDC8AEB4A")
                .addTestDevice("522DC7D3D43781EABF0007CA1FD585D6")
                .addTestDevice("DFD9F777BD2CD7970AF9E0DA00368401")
                .addTestDevice("D253511CB0365A2900DC9B9A5E7F47EE").build();
        rewardedVideoAd.loadAd(getRewardAdId(), adRequest);
    }

    @Override
    public void showFullScreenAd(Activity activity) {
        // Does nothing when no interstitial is loaded; callers can check isFullScreenAdReady first
        // to know whether anything will appear.
        if (isFullScreenAdReady())
            interstitialAd.show();
    }

    @Override
    public void showRewardVideo(Activity activity) {
        // Does nothing unless a rewarded ad is loaded; the outcome arrives later through the
        // listener's close handler.
        if (isRewardAdReady())
            rewardedVideoAd.show();
    }

    @Override
    public boolean isFullScreenAdReady() {
        // Short-circuits on the enable flag, so a manager without full screen ads returns false
        // without touching the interstitial field, which is null in that case.
        return isFullScreenAdEnable && interstitialAd.isLoaded();
    }


    @Override
    public boolean isRewardAdReady() {
        // As with the interstitial check, a disabled reward ad returns false before the rewarded
        // instance is dereferenced.
        return isRewardAdEnable && rewardedVideoAd.isLoaded();
    }


    @Override
    public void cleanUp() {
    }

    /**
     * Every feature is off by default; each setter returns the builder so calls can be chained
     * before build.
     */
    public static class Builder {
        RelativeLayout bannerContainer;
        boolean isBannerAdEnable;
        boolean isFullScreenAdEnable;
        boolean isRewardAdEnable;
        RewardAdCallback rewardAdCallback;
        FullScreenAdCallback fullScreenAdCallback;
        boolean enableAutoLoadingReward = false;
        boolean enableAutoLoadingFullScreen = false;

        /**
         * Stores the container and turns banners on in one step, so banners cannot be enabled
         * without a container.
         */
        public Builder enableBannerAd(RelativeLayout bannerContainer) {
            this.bannerContainer = bannerContainer;
            isBannerAdEnable = true;
            return this;
        }

        public Builder enableFullScreenAd() {
            isFullScreenAdEnable = true;
            return this;
        }

        public Builder enableRewardAd() {
            isRewardAdEnable = true;
            return this;
        }

        public Builder setRewardAdCallback(RewardAdCallback rewardAdCallback) {
            this.rewardAdCallback = rewardAdCallback;
            return this;
        }

        public Builder setFullScreenAdCallback(FullScreenAdCallback fullScreenAdCallback) {
            this.fullScreenAdCallback = fullScreenAdCallback;
            return this;
        }


        /**
         * Controls whether a closed interstitial triggers an automatic reload.
         */
        public Builder setAutoLoadingFullScreen(boolean enableAutoLoadingFullScreen) {
            this.enableAutoLoadingFullScreen = enableAutoLoadingFullScreen;
            return this;
        }

        /**
         * Controls whether a closed rewarded ad triggers an automatic reload.
         */
        public Builder setAutoLoadingReward(boolean enableAutoLoadingReward) {
            this.enableAutoLoadingReward = enableAutoLoadingReward;
            return this;
        }

        /**
         * Only constructs the manager; no ad loads until the caller invokes init on the result.
         */
        public AdManager build(Activity activity) {
            return new AdManagerImpl(activity, this);
        }
    }
}
