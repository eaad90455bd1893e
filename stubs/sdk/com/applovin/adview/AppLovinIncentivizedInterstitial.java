// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): the non-MAX rewarded ad. A preload
// succeeds for a non-empty zone id; a show of a loaded ad reports it displayed, the reward verified and hidden.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinSdk.post(() -> {
            if (zoneId == null || zoneId.isEmpty()) {
                listener.failedToReceiveAd(204);
                return;
            }
            ad = new AppLovinAd() {
            };
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd shown = ad;
        ad = null;
        if (shown == null) return;
        AppLovinSdk.post(() -> {
            Log.d("AppLovinSdk", "showing " + zoneId);
            displayListener.adDisplayed(shown);
            rewardListener.userRewardVerified(shown, Collections.emptyMap());
            displayListener.adHidden(shown);
        });
    }
}
