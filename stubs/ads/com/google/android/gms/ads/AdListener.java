/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: an ad network with no ad to
 * give. Only the members the app calls; every ad load ends in the failure callback.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError adError) {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
