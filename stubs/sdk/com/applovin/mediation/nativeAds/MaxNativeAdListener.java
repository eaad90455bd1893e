// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): MAX native ad listener.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }
}
