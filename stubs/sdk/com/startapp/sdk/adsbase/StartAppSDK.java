// Stand-in for the StartApp SDK (an ad service, not rebuilt here): init keeps the app id that ads need.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    private static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }

    /** Stand-in only: ads load once init has had an app id. */
    public static boolean isInitialized() {
        return appId != null && !appId.isEmpty();
    }
}
