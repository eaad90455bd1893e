// Stand-in for the StartApp SDK's native ad loader: a successful load holds the number of ads asked for.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        for (int i = 1; i <= preferences.adsNumber; i++) nativeAds.add(new NativeAdDetails(i));
        load(listener);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ready ? nativeAds : new ArrayList<>();
    }
}
