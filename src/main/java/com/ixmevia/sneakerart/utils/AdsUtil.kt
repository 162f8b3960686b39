/*
 * Loads ads for an activity only when adStatus is true. Interstitials are requested with the
 * caller's load callback. The home banner is an adaptive AdView sized to its container, and it
 * falls back to an AppBrainBanner if loading fails. When adStatus is false, no request is made and
 * the banner container is hidden.
 */
package com.ixmevia.sneakerart.utils

import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.appbrain.AppBrainBanner
import com.ixmevia.sneakerart.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdsUtil {

    companion object {

        /**
         * When adStatus is false, nothing is requested and the callback is never invoked.
         */
        fun loadInterstitial(activity: AppCompatActivity, adStatus: Boolean, callback: InterstitialAdLoadCallback) {
            if (adStatus) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity, activity.getString(R.string.app_interstitial_id), adRequest, callback
                )
            }
        }

        fun loadHomeBanner(activity: AppCompatActivity, bannerLayout: LinearLayout, adStatus: Boolean) {
            if (adStatus) {
                val adView = AdView(activity)
                adView.adSize = getBannerSize(activity, bannerLayout)
                adView.adUnitId = activity.getString(R.string.app_banner_id)
                // Only load failure is handled: the failed AdView is removed before the fallback
                // banner is added, so the container keeps a single child.
                adView.setAdListener(object: AdListener() {
                    override fun onAdClicked() {}
                    override fun onAdClosed() {}
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        bannerLayout.removeAllViews()
                        loadAppbrainHomeBanner(activity, bannerLayout)
                    }
                    override fun onAdLoaded() {}
                    override fun onAdOpened() {}
                })
                bannerLayout.addView(adView)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            } else {
                bannerLayout.visibility = View.GONE
            }
        }

        @Suppress("DEPRECATION")
        private fun getBannerSize(activity: AppCompatActivity, bannerLayout: LinearLayout): AdSize {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // An unmeasured layout reports width 0, so the full screen width is used instead.
            var adWidthPixels = bannerLayout.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // The adaptive size API takes dp, so a 1080 px container at density 2.75 gives 392 dp
            // after truncation.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

        private fun loadAppbrainHomeBanner(activity: AppCompatActivity, bannerLayout: LinearLayout) {
            bannerLayout.addView(AppBrainBanner(activity))
        }

    }

}
