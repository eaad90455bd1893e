// Stand-in for the StartApp SDK's full-screen ad: a show of a loaded ad reports it displayed, the
// video completed (rewarded) and hidden; a show with nothing loaded returns false.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        load(listener);
    }

    public void loadAd(AdMode adMode) {
        load(null);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean showAd() {
        return showAd(null);
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        post(() -> {
            if (!shown) {
                if (listener != null) listener.adNotDisplayed(this);
                return;
            }
            Log.d("StartAppSDK", "showing");
            if (listener != null) listener.adDisplayed(this);
            if (videoListener != null) videoListener.onVideoCompleted();
            if (listener != null) listener.adHidden(this);
        });
        return shown;
    }

    public enum AdMode {
        REWARDED_VIDEO
    }
}
