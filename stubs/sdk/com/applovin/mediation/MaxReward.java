// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a MAX reward.
package com.applovin.mediation;

public interface MaxReward {
}
