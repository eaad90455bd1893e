// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): what the MAX interstitial and
// rewarded ads share. A load succeeds for a non-empty ad unit id; a show of a loaded ad reports it
// displayed and hidden, a show with nothing loaded reports a display failure; all through the main looper.
package com.applovin.mediation.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAd ad = new MaxAd() {
    };
    private final MaxError error = new MaxError() {
    };
    MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (ready) listener.onAdLoaded(ad);
            else listener.onAdLoadFailed(adUnitId, error);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        boolean shown = ready;
        ready = false;
        AppLovinSdk.post(() -> {
            if (!shown) {
                listener.onAdDisplayFailed(ad, error);
                return;
            }
            Log.d("AppLovinSdk", "showing " + adUnitId);
            listener.onAdDisplayed(ad);
            rewarded(ad);
            listener.onAdHidden(ad);
        });
    }

    void rewarded(MaxAd ad) {
    }
}
