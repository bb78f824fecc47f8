// Stand-in for Google Mobile Ads: a reward; none is ever given, as no rewarded ad loads.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
