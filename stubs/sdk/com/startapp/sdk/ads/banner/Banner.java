// Stand-in for the StartApp SDK's banner view: once loaded it shows a plain label.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    public void loadAd() {
        Ad.post(() -> {
            if (!StartAppSDK.isInitialized()) return;
            TextView label = new TextView(getContext());
            label.setText("StartApp banner");
            addView(label);
        });
    }
}
