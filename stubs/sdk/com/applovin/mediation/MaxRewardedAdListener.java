// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): MAX rewarded ad listener.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
