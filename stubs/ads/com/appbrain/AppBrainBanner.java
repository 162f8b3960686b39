/*
 * Stand-in for the AppBrain SDK, which is not served here: an ad network with no ad to give.
 * Only the members the app calls; every interstitial load ends in onAdFailedToLoad.
 */
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {

    public AppBrainBanner(Context context) {
        super(context);
    }

    /** A banner is as wide as it is let be and 50 dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
