/*
 * Every loadNative call starts a new load for the network named in the config. On success, show
 * puts the ad view into the given container in place of what it held. Load errors are not handled,
 * so on failure the container keeps its current contents. The no-argument form targets the
 * activity's nativeLayout, while RowAdapter passes each list row's own container. Any other
 * network value does nothing.
 */
package com.elvato.macrored.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Loads the native ad of the network named by LINK.allJsonData.Native into a container: the
 * screen's nativeLayout, or a list row's.
 */
public class Ad_Natives {
    private final Context context;
    private final Activity activity;

    public Ad_Natives(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void loadNative() {
        // Requires the current activity layout to have a nativeLayout that is a ViewGroup.
        loadNative(activity.findViewById(R.id.nativeLayout));
    }

    public void loadNative(ViewGroup container) {
        switch (LINK.allJsonData.Native) {
            case LINK.applovin:
                // A new loader is made for each call, so every container gets its own load and ad.
                MaxNativeAdLoader loader = new MaxNativeAdLoader(LINK.allJsonData.applovin_native_id, context);
                loader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                        // MAX hands over a view it has already rendered, so nothing is inflated or
                        // filled in here.
                        show(container, nativeAdView);
                    }
                });
                loader.loadAd();
                break;
            case LINK.facebook:
                loadFacebookNative(container);
                break;
            case LINK.startapp:
                // A new Ad_Startapp is made for each call and fills the container itself.
                new Ad_Startapp().loadStartappNative(container, context);
                break;
        }
    }

    private void loadFacebookNative(ViewGroup container) {
        NativeAd nativeAd = new NativeAd(context, LINK.allJsonData.facebook_native);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // attachToRoot is false because show adds the view; only the advertiser name, body
                // text and call-to-action text are filled in from the ad.
                View view = LayoutInflater.from(context).inflate(R.layout.facebook_native, container, false);
                ((TextView) view.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdvertiserName());
                ((TextView) view.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
                ((Button) view.findViewById(R.id.native_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
                show(container, view);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * removeAllViews comes first, so a reload replaces the earlier ad in a reused container
     * instead of adding a second one.
     */
    static void show(ViewGroup container, View adView) {
        container.removeAllViews();
        container.addView(adView);
    }
}
