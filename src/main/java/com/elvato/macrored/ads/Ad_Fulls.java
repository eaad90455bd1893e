/*
 * loadInter builds the configured network's interstitial and sends that network's end-of-ad
 * signals to interDone. showInterstitial sets showing and then either shows the ad or calls
 * interDone directly when nothing can show. interDone passes a call on only while showing is set
 * and clears it at once, which is how the once-per-show rule is kept. The network is read again on
 * every call, so load and show must see the same config value. The listener must be set before any
 * show, because interDone calls it with no null check.
 */
package com.elvato.macrored.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.elvato.macrored.LINK;

/**
 * Interstitial of the network named by LINK.allJsonData.Interstitial. The listener fires once per
 * showInterstitial: after the ad closes, or as soon as none can show, so the screen always moves
 * on. Loading never fires it.
 */
public class Ad_Fulls {
    private final Context context;
    private final Activity activity;
    /**
     * These helpers are created at construction, but only the one for the configured network is
     * used.
     */
    private final Ad_Fan adFan = new Ad_Fan();
    private final Ad_Startapp adStartapp = new Ad_Startapp();
    private MaxInterstitialAd maxInterstitialAd;
    private OnInterListener mOnInterListener;
    /**
     * True only between a showInterstitial call and the first interDone after it; this is the only
     * state that guards the listener.
     */
    private boolean showing;

    public Ad_Fulls(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setOnInterListener(OnInterListener mOnInterListener) {
        this.mOnInterListener = mOnInterListener;
    }

    public void loadInter() {
        // A network outside the three cases loads nothing; showInterstitial then ends through its
        // default branch.
        switch (LINK.allJsonData.Interstitial) {
            case LINK.applovin:
                maxInterstitialAd = new MaxInterstitialAd(LINK.allJsonData.applovin_interstitial_id, activity);
                maxInterstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // The ad was shown and then closed, so the show ends.
                        interDone();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // A display failure also ends the show, so the screen is not left waiting
                        // for a close that will never come.
                        interDone();
                    }
                });
                maxInterstitialAd.loadAd();
                break;
            case LINK.facebook:
                // Only onInterDone matters for the interstitial; the rewarded callbacks of the
                // shared Ad_Fan listener are left empty.
                adFan.setOnAdListener(new Ad_Fan.OnAdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdComplete() {
                    }

                    @Override
                    public void onInterDone() {
                        interDone();
                    }
                });
                adFan.loadInterstitial(context);
                break;
            case LINK.startapp:
                // Ad_Startapp also calls onInterDone when a load ends; interDone ignores it then.
                adStartapp.setOnAdListener(new Ad_Startapp.OnAdListener() {
                    @Override
                    public void onInterDone() {
                        interDone();
                    }

                    @Override
                    public void onAdClosed() {
                        interDone();
                    }

                    @Override
                    public void onAdCompleted() {
                    }
                });
                adStartapp.loadInterstitial(context);
                break;
        }
    }

    public void showInterstitial() {
        // Set before the branches, so an interDone called straight from a branch below still
        // reaches the listener.
        showing = true;
        switch (LINK.allJsonData.Interstitial) {
            case LINK.applovin:
                // Requires loadInter with AppLovin configured first, or maxInterstitialAd is null;
                // when no ad is ready, the show ends at once.
                if (maxInterstitialAd.isReady()) maxInterstitialAd.showAd();
                else interDone();
                break;
            case LINK.facebook:
                // A false result means nothing was shown, so the show ends here; otherwise it ends
                // when the ad is dismissed.
                if (!adFan.showInterstitial()) interDone();
                break;
            case LINK.startapp:
                // No fallback here: the end of the show depends on Ad_Startapp calling onInterDone
                // or onAdClosed on the listener set in loadInter.
                adStartapp.showInterstitial();
                break;
            default:
                // For an unknown network no ad exists, so the listener fires right away; AdsTest
                // expects "done" for the network "other".
                interDone();
        }
    }

    /**
     * Example: showInterstitial sets showing, the ad closes, and interDone calls the listener and
     * clears the flag; a later onInterDone from a load finds showing false and is dropped.
     */
    private void interDone() {
        if (showing) {
            showing = false;
            mOnInterListener.onInterDone();
        }
    }

    public interface OnInterListener {
        void onInterDone();
    }
}
