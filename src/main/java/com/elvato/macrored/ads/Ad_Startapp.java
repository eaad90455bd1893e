/*
 * Wraps the StartApp SDK for interstitial, rewarded video, banner and native ads, and reports
 * events through one OnAdListener shared by all of them. The SDK callbacks call that listener
 * directly, so setOnAdListener must run before any load or show whose events should be heard, and
 * a later call replaces it for every ad type. The show methods use the StartAppAd objects created
 * by the matching load methods, so a load must come first.
 */
package com.elvato.macrored.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvato.macrored.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class Ad_Startapp {
    /**
     * Package-private so Ad_Reward can call rewardedAd.showAd() directly; each load replaces the
     * object with a new instance.
     */
    StartAppAd mInterstitialAd, rewardedAd;
    private OnAdListener mOnAdListener;

    public void loadInterstitial(Context context) {
        mInterstitialAd = new StartAppAd(context);
        // Success and failure both report onInterDone, so the caller moves on whether or not an ad
        // arrived.
        mInterstitialAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                mOnAdListener.onInterDone();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                mOnAdListener.onInterDone();
            }
        });
    }

    public void showInterstitial() {
        // Closing the ad reports onAdClosed; if the ad could not be displayed, onInterDone is
        // reported instead so the caller is not left waiting.
        mInterstitialAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                mOnAdListener.onAdClosed();
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                mOnAdListener.onInterDone();
            }
        });
    }

    public void loadRewarded(Context context) {
        rewardedAd = new StartAppAd(context);
        rewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

        Log.d("TAG_REW", "loadRewarded");
        // The video listener fires when the rewarded video finishes, and this is passed on as
        // onAdCompleted; closing the ad is not reported from here.
        rewardedAd.setVideoListener(() -> {
            Log.d("TAG_REW", "onAdComplete");
            mOnAdListener.onAdCompleted();
        });
    }


    public void setOnAdListener(OnAdListener mOnAdListener) {
        this.mOnAdListener = mOnAdListener;
    }

    /**
     * The activity layout must contain bannerAd and bannerContainer. The banner is centred at the
     * bottom of bannerAd, and the container is made visible before the ad loads.
     */
    public void loadStartappBanner(Activity activity, Context context) {
        RelativeLayout bannerAd = activity.findViewById(R.id.bannerAd);
        Banner bannerAdView = new Banner(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerAd.addView(bannerAdView, params);
        activity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
        bannerAdView.loadAd();

    }

    public void loadStartappNative(Activity activity, Context context) {
        // Uses the layout's nativeLayout view as the container.
        loadStartappNative(activity.findViewById(R.id.nativeLayout), context);
    }

    /**
     * Shows one StartApp native ad in the container once it has loaded; a failed load leaves the
     * container as it is.
     */
    public void loadStartappNative(ViewGroup container, Context context) {
        StartAppNativeAd nativeAd = new StartAppNativeAd(context);
        // Only one ad is requested, so index 0 is the entry read. The view is inflated without
        // attaching it, then handed with the container to Ad_Natives.show.
        nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                NativeAdDetails details = nativeAd.getNativeAds().get(0);
                View view = LayoutInflater.from(context).inflate(R.layout.startapp_native, container, false);
                ((TextView) view.findViewById(R.id.title)).setText(details.getTitle());
                ((TextView) view.findViewById(R.id.description)).setText(details.getDescription());
                ((Button) view.findViewById(R.id.button)).setText(details.getCallToAction());
                Ad_Natives.show(container, view);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

    /**
     * onInterDone ends an interstitial step without a close, onAdClosed follows a dismissed ad,
     * and onAdCompleted follows a finished rewarded video.
     */
    public interface OnAdListener {
        void onInterDone();

        void onAdClosed();

        void onAdCompleted();
    }
}
