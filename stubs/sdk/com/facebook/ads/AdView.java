// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): banner view; once loaded for a non-empty placement id it shows a plain label.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        StandInAd.post(() -> {
            if (placementId == null || placementId.isEmpty()) return;
            TextView label = new TextView(getContext());
            label.setText("Facebook banner");
            addView(label);
        });
    }
}
