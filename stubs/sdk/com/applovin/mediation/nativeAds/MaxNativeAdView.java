// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): the view of a MAX native ad, a plain label.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    MaxNativeAdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("AppLovin native ad");
        addView(label);
    }
}
