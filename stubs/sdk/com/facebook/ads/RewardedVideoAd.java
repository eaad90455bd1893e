// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): rewarded video; a shown ad completes, then closes.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void played() {
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
