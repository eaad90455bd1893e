// Stand-in for one StartApp native ad's texts.
package com.startapp.sdk.ads.nativead;

/**
 * Texts are fixed here, unlike StartApp's served ads.
 */
public class NativeAdDetails {
    private final int number;

    NativeAdDetails(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "StartApp native ad " + number;
    }

    public String getDescription() {
        return "A sponsored offer from the StartApp stand-in.";
    }

    public String getCallToAction() {
        return "Install";
    }
}
