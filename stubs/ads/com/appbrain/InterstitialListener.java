/*
 * Stand-in for the AppBrain SDK, which is not served here: an ad network with no ad to give.
 * Only the members the app calls; every interstitial load ends in onAdFailedToLoad.
 */
package com.appbrain;

public interface InterstitialListener {

    enum InterstitialError {
        NO_FILL
    }

    void onPresented();

    void onClick();

    void onDismissed(boolean clicked);

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);
}
