// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): native ad and its texts.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return "Facebook native ad";
    }

    public String getAdBodyText() {
        return "A sponsored offer from the Audience Network stand-in.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }
}
