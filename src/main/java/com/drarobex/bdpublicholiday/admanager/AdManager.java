/*
 * Declares the ad contract: readiness checks and show calls for full-screen and rewarded ads,
 * hiding the banner, cleanup, and callbacks that report close, reward and load outcomes.
 */
package com.drarobex.bdpublicholiday.admanager;

import android.app.Activity;

public interface AdManager {

    void init();
    boolean isFullScreenAdReady();
    boolean isRewardAdReady();
    void showFullScreenAd(Activity activity);
    void showRewardVideo(Activity activity);

    void hideBannerAd();

    void cleanUp();

    // listeners
    interface FullScreenAdCallback {
        void onAdClosed();
        void onError();
    }

    interface RewardAdCallback {
        void onRewardSuccess();
        void onRewardFailed();
    }

    /**
     * Unlike RewardAdCallback, this callback reports a load failure separately from a failed
     * reward.
     */
    interface SynchronousRewardAdCallback {
        void onRewarded();
        void onRewardedFailed();
        void onLoadFailed();
    }

    void showRewardAdSynchronously(Activity activity, SynchronousRewardAdCallback callback);
}
