/*
 * Holds one rewarded video and one interstitial from Facebook Audience Network. Each load call
 * creates a new ad object that replaces the earlier one. Load errors are swallowed, so a failed
 * load sends no callback at all. isRewardedLoaded is true only between onAdLoaded and the next
 * load or completion; callers poll it and show the public rewardedVideoAd themselves.
 */
package com.elvato.macrored.ads;

import android.content.Context;

import com.elvato.macrored.LINK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Facebook Audience Network rewarded video and interstitial. Callbacks go to the OnAdListener
 * from setOnAdListener once one is set.
 */
public class Ad_Fan {
    public RewardedVideoAd rewardedVideoAd;
    public boolean isRewardedLoaded;
    private InterstitialAd interstitialAd;
    private OnAdListener mOnAdListener;

    public void loadRewarded(Context context) {
        // The flag is cleared before the new load starts, so a ready flag from an earlier ad does
        // not carry over to this one.
        isRewardedLoaded = false;
        rewardedVideoAd = new RewardedVideoAd(context, LINK.allJsonData.facebook_rewarded);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Until this callback fires, the rewarded ad counts as not ready.
                isRewardedLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Cleared on completion, so a watched video is no longer reported as ready;
                // completion is reported before the close.
                isRewardedLoaded = false;
                if (mOnAdListener != null) mOnAdListener.onAdComplete();
            }

            @Override
            public void onRewardedVideoClosed() {
                // The close comes after onRewardedVideoCompleted when the video was watched, or
                // alone when it was skipped.
                if (mOnAdListener != null) mOnAdListener.onAdClosed();
            }
        }).build());
    }

    public void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context, LINK.allJsonData.facebook_interstitial);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // There is no null check here, so setOnAdListener must be called before an
                // interstitial is dismissed.
                mOnAdListener.onInterDone();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Returns false when no interstitial is loaded; onInterDone follows its close otherwise.
     */
    public boolean showInterstitial() {
        // Precondition: loadInterstitial must have been called first, because interstitialAd is
        // only created there. show() is only tried once isAdLoaded is true.
        return interstitialAd.isAdLoaded() && interstitialAd.show();
    }

    public void setOnAdListener(OnAdListener mOnAdListener) {
        this.mOnAdListener = mOnAdListener;
    }

    public interface OnAdListener {
        void onAdClosed();

        void onAdComplete();

        void onInterDone();
    }
}
