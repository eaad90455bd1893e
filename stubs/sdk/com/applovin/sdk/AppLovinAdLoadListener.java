// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): non-MAX load listener.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
