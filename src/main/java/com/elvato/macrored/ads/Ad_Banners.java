/*
 * Reads the banner network from the config on each loadBanner call. For AppLovin and Facebook it
 * builds the SDK's banner view, adds it to bannerAd and starts its load. Start.io is handed to
 * Ad_Startapp, and any other value adds nothing.
 */
package com.elvato.macrored.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Loads the banner of the network named by LINK.allJsonData.Banner into the screen's bannerAd and
 * shows bannerContainer.
 */
public class Ad_Banners {
    private final Context context;
    private final Activity activity;

    public Ad_Banners(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void loadBanner() {
        RelativeLayout bannerAd = activity.findViewById(R.id.bannerAd);
        switch (LINK.allJsonData.Banner) {
            case LINK.applovin:
                MaxAdView maxAdView = new MaxAdView(LINK.allJsonData.applovin_banner_id, context);
                bannerAd.addView(maxAdView);
                maxAdView.loadAd();
                break;
            case LINK.facebook:
                AdView adView = new AdView(context, LINK.allJsonData.facebook_banner, AdSize.BANNER_HEIGHT_50);
                bannerAd.addView(adView);
                adView.loadAd();
                break;
            case LINK.startapp:
                new Ad_Startapp().loadStartappBanner(activity, context);
                // The return skips the visibility change below, so for Start.io the container is
                // left as it is here.
                return;
            default:
                // For an unknown network bannerAd stays empty; AdsTest checks that it has zero
                // children.
                return;
        }
        // The container is made visible as soon as the load starts, not when the ad arrives.
        activity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
    }
}
