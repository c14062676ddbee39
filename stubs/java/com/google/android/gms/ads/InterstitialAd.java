/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, which is not rebuilt here): no network
 * and no ads, only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Counts as loaded once loadAd was called; show() shows nothing. */
public class InterstitialAd {
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
    }

    /**
     * The listener is dropped here, so onAdClosed never runs; the SDK calls it when the ad closes.
     */
    public void setAdListener(AdListener adListener) {
    }
}
