// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): what initialization reports.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
