/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: an ad network with no ad to
 * give. Only the members the app calls; every ad load ends in the failure callback.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
