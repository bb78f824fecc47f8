// Stand-in for Google Mobile Ads: the video controller of an ad; no video ad is ever served.
package com.google.android.gms.ads;

public class VideoController {
}
