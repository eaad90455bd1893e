// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): MAX native loader; a load for a non-empty ad unit id hands a template view to the listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty())
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {
                });
        });
    }
}
