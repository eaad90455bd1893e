// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): mediation provider names.
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";
}
