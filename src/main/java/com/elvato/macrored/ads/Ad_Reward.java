/*
 * Loads and shows one rewarded ad from the network named by LINK.allJsonData.Rewarded, handing the
 * work to Ad_Max, Ad_Fan or Ad_Startapp and passing their callbacks on to a single
 * RewardedListener. Callers set the listener, call loadRewarded, and later call showRewarded.
 * Every show path reports through that listener, so it must be set before anything is shown. After
 * an ad closes, the same network is loaded again so that a fresh ad is ready for the next show.
 */
package com.elvato.macrored.ads;

import android.app.Activity;
import android.content.Context;

import com.elvato.macrored.LINK;
import com.elvato.macrored.utils.InternetChecker;

public class Ad_Reward {
    private final Activity activity;
    private final Context context;

    private final Ad_Fan adFan;
    private final Ad_Startapp adStartapp;
    private final Ad_Max adMax;
    /**
     * Set to 1 when a load starts, to 0 when an ad reports completion, and to 2 on the failure
     * paths that assign it.
     */
    public int rewardedState;
    /**
     * Called directly from every show path and ad callback, so it must be set first.
     */
    private RewardedListener mRewardedListener;

    public Ad_Reward(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        adFan = new Ad_Fan();
        adStartapp = new Ad_Startapp();
        adMax = new Ad_Max();
    }

    /**
     * LINK.allJsonData.max picks Ad_Max's rewarded or incentivized loader. showApplovinRewarded
     * reads the same flag, so the ad that gets shown is the kind that was loaded.
     */
    public void loadApplovinRewarded() {
        if (LINK.allJsonData.max) {
            adMax.loadRewarded(activity);
        } else {
            adMax.loadIncentivized(activity);
        }
    }

    public void loadFacebookRewarded() {
        adFan.loadRewarded(context);
    }

    public void loadStartappRewarded() {
        adStartapp.loadRewarded(context);
    }


    /**
     * Shows only when Ad_Fan reports a loaded ad; otherwise the state becomes 2 and the failure is
     * reported at once. The listener turns a close into a reload plus onAdClosed, and a completion
     * into state 0 plus onRewardedCompleted.
     */
    public void showFacebookRewarded() {
        if (adFan.isRewardedLoaded) {
            adFan.rewardedVideoAd.show();

            adFan.setOnAdListener(new Ad_Fan.OnAdListener() {
                @Override
                public void onAdClosed() {
                    loadFacebookRewarded();
                    mRewardedListener.onAdClosed();
                }

                @Override
                public void onAdComplete() {
                    rewardedState = 0;
                    mRewardedListener.onRewardedCompleted();
                }

                @Override
                public void onInterDone() {

                }
            });
        } else {
            rewardedState = 2;
            mRewardedListener.onRewardedFailed();
        }
    }

    public void showStartappRewarded() {
        // A false return from showAd() means nothing was displayed, and this is reported as a
        // failure; the close and completion handlers are still registered below.
        if (!adStartapp.rewardedAd.showAd()) {
            mRewardedListener.onRewardedFailed();
        }

        adStartapp.setOnAdListener(new Ad_Startapp.OnAdListener() {
            @Override
            public void onAdClosed() {
                loadStartappRewarded();
                mRewardedListener.onAdClosed();
            }

            @Override
            public void onAdCompleted() {
                rewardedState = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onInterDone() {
            }
        });
    }


    /**
     * The same flag as in loadApplovinRewarded chooses which ad to show. A false return is
     * reported as a failure, and a later onAdFailed from Ad_Max also sets state 2.
     */
    public void showApplovinRewarded() {
        if (LINK.allJsonData.max) {
            if (!adMax.showRewarded()) {
                mRewardedListener.onRewardedFailed();
            }
        } else {
            if (!adMax.showIncentivized(activity)) {
                mRewardedListener.onRewardedFailed();
            }
        }

        adMax.setOnAdListener(new Ad_Max.OnAdListener() {
            @Override
            public void onAdClosed() {
                loadApplovinRewarded();
                mRewardedListener.onAdClosed();
            }

            @Override
            public void onAdComplete() {
                rewardedState = 0;
                mRewardedListener.onRewardedCompleted();
            }

            @Override
            public void onAdFailed() {
                rewardedState = 2;
                mRewardedListener.onRewardedFailed();
            }
        });

    }

    public void setRewardedListener(RewardedListener mRewardedListener) {
        this.mRewardedListener = mRewardedListener;
    }

    /**
     * The state is set to 1 before the switch, so a network name that matches no case loads
     * nothing and leaves it at 1.
     */
    public void loadRewarded() {
        rewardedState = 1;
        switch (LINK.allJsonData.Rewarded) {
            case LINK.applovin:
                loadApplovinRewarded();
                break;
            case LINK.facebook:
                loadFacebookRewarded();
                break;
            case LINK.startapp:
                loadStartappRewarded();
                break;
        }
    }

    /**
     * With no network, only the no-internet dialog appears and the listener gets no callback; a
     * network name that matches no case is reported as a failure.
     */
    public void showRewarded() {
        InternetChecker internetChecker = new InternetChecker(context);
        if (internetChecker.isNetworkAvailable()) {
            switch (LINK.allJsonData.Rewarded) {
                case LINK.applovin:
                    showApplovinRewarded();
                    break;
                case LINK.facebook:
                    showFacebookRewarded();
                    break;
                case LINK.startapp:
                    showStartappRewarded();
                    break;
                default:
                    mRewardedListener.onRewardedFailed();
            }
        } else {
            internetChecker.showNoInternetDialog();
        }
    }

    /**
     * Implemented by the screen that asked for the ad; each outcome of a show arrives through one
     * of these.
     */
    public interface RewardedListener {
        void onAdClosed();

        void onRewardedCompleted();

        void onRewardedFailed();
    }
}
