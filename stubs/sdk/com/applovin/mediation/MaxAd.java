// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a loaded MAX ad.
package com.applovin.mediation;

public interface MaxAd {
}
