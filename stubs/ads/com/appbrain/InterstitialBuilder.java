/*
 * Stand-in for the AppBrain SDK, which is not served here: an ad network with no ad to give.
 * Only the members the app calls; every interstitial load ends in onAdFailedToLoad.
 */
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {

    private InterstitialListener listener;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Every preload fails with NO_FILL; nothing is fetched.
     */
    public InterstitialBuilder preload(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL);
        });
        return this;
    }

    public boolean show(Context context) {
        return false;
    }
}
