// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): MAX banner view; once loaded for a non-empty ad unit id it shows a plain label.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) return;
            TextView label = new TextView(getContext());
            label.setText("AppLovin banner");
            addView(label);
        });
    }
}
