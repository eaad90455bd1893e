// Stand-in for the StartApp SDK's Ad: a load succeeds once StartAppSDK.init had an app id, and
// every answer comes later through the main looper, as from the real SDK.
package com.startapp.sdk.adsbase;

import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public abstract class Ad {
    protected boolean ready;

    protected void load(AdEventListener listener) {
        post(() -> {
            ready = StartAppSDK.isInitialized();
            if (listener == null) return;
            if (ready) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
