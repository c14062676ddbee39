/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, which is not rebuilt here): no network
 * and no ads, only the members this app calls.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
