// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): what its ads share. A load succeeds
// for a non-empty placement id; a show of a loaded ad plays it; a show with nothing loaded returns
// false. Every answer comes later through the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class StandInAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    private boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(Ad.LoadAdConfig config) {
        post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError());
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        post(() -> {
            Log.d("AudienceNetwork", "showing " + placementId);
            listener.onLoggingImpression(this);
            played();
        });
        return true;
    }

    void played() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public Ad.LoadAdConfig build() {
            return new Ad.LoadAdConfig() {
            };
        }
    }
}
