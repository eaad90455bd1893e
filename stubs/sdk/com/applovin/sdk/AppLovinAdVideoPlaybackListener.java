// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): non-MAX video listener (the app passes none).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
