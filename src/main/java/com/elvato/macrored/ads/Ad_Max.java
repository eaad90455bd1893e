/*
 * Two separate AppLovin rewarded paths, the MAX ad and the incentivized ad, report through one
 * listener by way of complete, closed and failed, and each of these does nothing while no listener
 * is set. A reward becomes onAdComplete, closing the ad becomes onAdClosed, and a failed load or
 * display becomes onAdFailed. A load must come before its matching show. A show with nothing ready
 * returns false and sends no callback, so the caller must handle that case itself. Both paths use
 * applovin_rewarded_id.
 */
package com.elvato.macrored.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.elvato.macrored.LINK;

import java.util.Map;

/**
 * AppLovin rewarded ads: the MAX rewarded ad (loadRewarded, showRewarded) and the non-MAX
 * incentivized ad (loadIncentivized, showIncentivized). A show with nothing ready returns false.
 */
public class Ad_Max {
    private MaxRewardedAd rewardedAd;
    private AppLovinIncentivizedInterstitial incentivizedAd;
    private OnAdListener mOnAdListener;

    public void loadRewarded(Activity activity) {
        // Each load sets the listener again on the instance returned for this id, so the latest
        // load's listener is the active one.
        rewardedAd = MaxRewardedAd.getInstance(LINK.allJsonData.applovin_rewarded_id, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Fires when the reward is granted; this is the only way the MAX path reports
                // onAdComplete.
                complete();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Hiding the ad reports a close whether or not a reward came first.
                closed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A load failure reports onAdFailed even when no show is waiting, so a listener
                // can hear failed before any show.
                failed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A show that fails to display also reports onAdFailed, after showRewarded has
                // already returned true.
                failed();
            }
        });
        rewardedAd.loadAd();
    }

    public boolean showRewarded() {
        // rewardedAd is null before the first loadRewarded; isReady is false while a load is
        // running or after it failed.
        if (rewardedAd == null || !rewardedAd.isReady()) return false;
        rewardedAd.showAd();
        return true;
    }

    public void loadIncentivized(Activity activity) {
        // Each call replaces the previous incentivized ad with a new one for the same id as the
        // MAX path.
        incentivizedAd = AppLovinIncentivizedInterstitial.create(LINK.allJsonData.applovin_rewarded_id, AppLovinSdk.getInstance(activity));
        incentivizedAd.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // adReceived stays empty because readiness is checked later with
                // isAdReadyToDisplay in showIncentivized.
                failed();
            }
        });
    }

    public boolean showIncentivized(Activity activity) {
        if (incentivizedAd == null || !incentivizedAd.isAdReadyToDisplay()) return false;
        // Only a verified reward completes; over-quota, rejected and failed validation send
        // nothing, so the listener then hears only the close. The null leaves out the video
        // playback listener.
        incentivizedAd.show(activity, new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
                complete();
            }

            @Override
            public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
            }

            @Override
            public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {
            }

            @Override
            public void validationRequestFailed(AppLovinAd ad, int responseCode) {
            }
        }, null, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                closed();
            }
        });
        // True means the show started, not that a reward was earned.
        return true;
    }

    /**
     * The three helpers below share the one null check that makes the listener optional.
     */
    private void complete() {
        if (mOnAdListener != null) mOnAdListener.onAdComplete();
    }

    private void closed() {
        if (mOnAdListener != null) mOnAdListener.onAdClosed();
    }

    private void failed() {
        if (mOnAdListener != null) mOnAdListener.onAdFailed();
    }

    public void setOnAdListener(OnAdListener mOnAdListener) {
        this.mOnAdListener = mOnAdListener;
    }

    public interface OnAdListener {
        void onAdClosed();

        void onAdComplete();

        void onAdFailed();
    }
}
