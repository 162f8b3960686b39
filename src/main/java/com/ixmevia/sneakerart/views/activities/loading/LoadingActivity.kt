/*
 * Runs the splash screen: it fetches the remote configuration, stores it in LocalData, then walks
 * a chain of delayed handler steps that ends in HomeActivity. Either configuration callback
 * (onSuccess or onError) leads to checkPolicyStatus. That step either shows PolicyFragment or goes
 * straight to checkNextStep, and agreePolicy rejoins the chain. checkNextStep chooses a Google
 * Mobile Ads interstitial, an AppBrain interstitial or an immediate jump home, and each ad's close
 * or failure callback ends in loadHomeActivity. All delayed work goes through one main-thread
 * handler, so onDestroy stops the chain.
 */
package com.ixmevia.sneakerart.views.activities.loading

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.appbrain.InterstitialBuilder
import com.appbrain.InterstitialListener
import com.ixmevia.sneakerart.R
import com.ixmevia.sneakerart.application.EFilmtekaKeys
import com.ixmevia.sneakerart.databinding.LoadingActivityBinding
import com.ixmevia.sneakerart.server.data.local.LocalData
import com.ixmevia.sneakerart.server.data.model.AutoConfigurationResponse
import com.ixmevia.sneakerart.server.remote.AutoConfigurationResult
import com.ixmevia.sneakerart.server.remote.RemoteData
import com.ixmevia.sneakerart.utils.AdsUtil
import com.ixmevia.sneakerart.utils.AutoConfigurationUtils
import com.ixmevia.sneakerart.views.activities.home.HomeActivity
import com.ixmevia.sneakerart.views.activities.web.LocalWebActivity
import com.ixmevia.sneakerart.views.dialogs.privacypolicy.PolicyFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar

class LoadingActivity : AppCompatActivity(), AutoConfigurationResult, PolicyFragment.PolicyResult {
    /**
     * Set in onCreate and cleared in onDestroy; the binding getter throws NullPointerException
     * outside that window.
     */
    private var _binding: LoadingActivityBinding? = null
    private val binding: LoadingActivityBinding get() = _binding!!

    /** Runs the splash delays; onDestroy drops what is still pending, so back leaves for good. */
    private val handler = Handler(Looper.getMainLooper())

    private var interstitialAd: InterstitialAd? = null
    var interstitialBuilder: InterstitialBuilder? = null

    /**
     * With isInterstitialAdDelayedLoaded this records the Google ad load outcome: it starts as not
     * loaded and still waiting, and either load callback clears the waiting flag, so waiting stays
     * true only until the request answers.
     */
    private var isInterstitialAdLoaded = false
    private var isInterstitialAdDelayedLoaded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LoadingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Counts each launch and resets the navigation counter before the configuration request,
        // which calls back onSuccess or onError on this activity.
        LocalData.getInstance(this).incrementOpens()
        LocalData.getInstance(this).navigations = 0
        loadRemoteData()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onSuccess(autoConfiguration: AutoConfigurationResponse) {
        LocalData.getInstance(this).currentApp = autoConfiguration.data.app
        LocalData.getInstance(this).currentItems = autoConfiguration.data.items
        LocalData.getInstance(this).alternativeItems = autoConfiguration.data.alternativeItems
        // Alternative items are switched on only when the response has a non-empty list; a null or
        // empty list turns them off.
        LocalData.getInstance(this).isAlternativeEnabled =
            !autoConfiguration.data.alternativeItems.isNullOrEmpty()
        // The ad load runs in parallel: checkPolicyStatus below does not wait for it, and
        // checkNextStep later reads the flags these callbacks set.
        AdsUtil.loadInterstitial(
            this, autoConfiguration.data.app.ads.loading,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isInterstitialAdLoaded = true
                    isInterstitialAdDelayedLoaded = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isInterstitialAdLoaded = false
                    isInterstitialAdDelayedLoaded = false
                }
            }
        )

        checkPolicyStatus()
    }

    override fun onError() {
        // Without a configuration kept from an earlier run there is nothing to start with, so a
        // retry prompt is shown; otherwise the stored app and items are reused with the
        // alternative items turned off.
        if (LocalData.getInstance(this).currentApp == null) {
            handleError()
            return
        }
        LocalData.getInstance(this).isAlternativeEnabled = false
        checkPolicyStatus()
    }

    override fun agreePolicy() {
        LocalData.getInstance(this).isPolicyAccepted = true
        checkNextStep()
    }

    /**
     * Opens the policy address in LocalWebActivity on top of this activity, which is not finished.
     */
    override fun viewPolicy() {
        val policyActivityIntent = Intent(this, LocalWebActivity::class.java)
        policyActivityIntent.putExtra(
            EFilmtekaKeys.EXTRA_WEB_URL,
            getString(R.string.privacy_policy_site)
        )
        startActivity(policyActivityIntent)
    }

    private fun loadRemoteData() {
        RemoteData.getAutoConfiguration(
            AutoConfigurationUtils.getAutoConfigurationParams(this),
            this
        )
    }

    private fun handleError() {
        // The retry action reruns the whole request, so a later onSuccess or onError restarts the
        // flow; if the binding is already gone, the getter's NullPointerException is caught and
        // nothing is shown.
        try {
            Snackbar
                .make(
                    binding.frameLayout, R.string.loading_error, Snackbar.LENGTH_INDEFINITE
                )
                .setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.loading_error_action) { loadRemoteData() }
                .setActionTextColor(resources.getColor(R.color.loading_error_action))
                .show()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun checkPolicyStatus() {
        // The configuration may come after the user left with back; nothing goes on then.
        if (isDestroyed) return
        // After POLICY_DELAY, an acceptance already stored in LocalData skips the prompt.
        handler.postDelayed({
            if (LocalData.getInstance(this).isPolicyAccepted) checkNextStep()
            else loadPolicy()
        }, EFilmtekaKeys.POLICY_DELAY)
    }

    /**
     * Every branch reads currentApp with a non-null assertion; onSuccess sets it, and onError
     * checks it before reaching this point.
     */
    private fun checkNextStep() {
        handler.postDelayed({
            when {
                showLoadingAd() -> launchLoadingAd()
                // The Google ad is enabled but has not answered yet, so the waiting flag is
                // cleared and the check runs once more after another LOADING_DELAY. For example,
                // if the load is still pending at both checks, the second check falls through to
                // AppBrain; if the ad loads in between, the second check shows it.
                showDelayedLoadingAd() -> {
                    isInterstitialAdDelayedLoaded = false
                    checkNextStep()
                }
                // Reached when ads are enabled but the Google ad failed or missed its second
                // chance.
                showLoadingAppbrainAd() -> launchLoadingAppbrainAd()
                else -> loadHomeActivity(0)
            }
        }, EFilmtekaKeys.LOADING_DELAY)
    }

    private fun loadPolicy() {
        val policyFragment = PolicyFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(policyFragment, "POLICY_FRAGMENT")
            .commitAllowingStateLoss()
    }

    /**
     * Posted through the handler so that onDestroy can cancel it; finish removes the splash from
     * the back stack. Ad close callbacks pass 300 ms, while failures and the no-ad path pass 0.
     */
    private fun loadHomeActivity(delay: Long) {
        handler.postDelayed({
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }, delay)
    }

    private fun showLoadingAd(): Boolean =
        LocalData.getInstance(this).currentApp!!.ads.loading &&
                interstitialAd != null &&
                isInterstitialAdLoaded

    private fun showDelayedLoadingAd(): Boolean =
        LocalData.getInstance(this).currentApp!!.ads.loading &&
                interstitialAd == null &&
                isInterstitialAdDelayedLoaded

    private fun showLoadingAppbrainAd(): Boolean =
        LocalData.getInstance(this).currentApp!!.ads.loading

    /**
     * Rechecks the loaded state; a show failure falls back to AppBrain, and dismissal goes home.
     */
    private fun launchLoadingAd() {
        if (interstitialAd != null && isInterstitialAdLoaded) {
            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    loadHomeActivity(300L)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    launchLoadingAppbrainAd()
                }

                override fun onAdShowedFullScreenContent() {
                    // Do nothing.
                }
            }
            interstitialAd!!.show(this)
        } else {
            launchLoadingAppbrainAd()
        }
    }

    private fun launchLoadingAppbrainAd() {
        // The listener reads interstitialBuilder, so the field is assigned before preload; once
        // loaded the ad is shown, and either a load failure or a dismissal leads home.
        interstitialBuilder = InterstitialBuilder.create().setListener(object : InterstitialListener {
            override fun onAdLoaded() {
                interstitialBuilder?.show(this@LoadingActivity)
            }

            override fun onAdFailedToLoad(error: InterstitialListener.InterstitialError?) {
                loadHomeActivity(0)
            }

            override fun onPresented() {
                // Do nothing.
            }

            override fun onClick() {
                // Do nothing.
            }

            override fun onDismissed(clicked: Boolean) {
                loadHomeActivity(300L)
            }

        })
        interstitialBuilder!!.preload(this)
    }
}
