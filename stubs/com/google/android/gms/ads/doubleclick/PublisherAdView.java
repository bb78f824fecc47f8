// Stand-in for Google Mobile Ads (Ad Manager): an empty banner view; no ad is ever loaded.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    /**
     * No ad to give, and the callers set no listener, so nothing follows.
     */
    public void loadAd(PublisherAdRequest publisherAdRequest) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
