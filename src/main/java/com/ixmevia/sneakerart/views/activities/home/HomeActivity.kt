/*
 * Runs the home screen: a three-tab pager of item lists, a banner, and a choice made after each
 * return from an image or video detail screen. Both detail screens open through one result
 * launcher. Its callback bumps the navigation count in LocalData, then picks at most one action in
 * this order: a review prompt, a loaded AdMob interstitial, or an AppBrain interstitial. The AdMob
 * ad and its loaded flag are shared by the load callback, the show path and the dismiss and
 * failure callbacks, which reload or fall back to AppBrain. ReviewFragment reports back through
 * review(), which tries the in-app review flow and otherwise opens the store page.
 */
package com.ixmevia.sneakerart.views.activities.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.appbrain.InterstitialBuilder
import com.appbrain.InterstitialListener
import com.ixmevia.sneakerart.R
import com.ixmevia.sneakerart.application.EFilmtekaKeys
import com.ixmevia.sneakerart.databinding.HomeActivityBinding
import com.ixmevia.sneakerart.server.data.local.LocalData
import com.ixmevia.sneakerart.server.data.model.items.ImageItem
import com.ixmevia.sneakerart.server.data.model.items.VideoItem
import com.ixmevia.sneakerart.utils.AdsUtil
import com.ixmevia.sneakerart.views.activities.detail.image.DetailImageActivity
import com.ixmevia.sneakerart.views.activities.detail.video.DetailVideoActivity
import com.ixmevia.sneakerart.views.dialogs.review.ReviewFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import com.onesignal.OneSignal

class HomeActivity : AppCompatActivity(), ItemListAdapter.ItemClickListener, ReviewFragment.ReviewResult {

    /**
     * Set in onCreate and cleared in onDestroy; binding throws if read outside that span.
     */
    private var _binding: HomeActivityBinding?  = null
    private val binding get() = _binding!!

    private var interstitialAd: InterstitialAd? = null
    /**
     * Rebuilt on each AppBrain attempt; the listener reads this field to show the ad once
     * preloading finishes.
     */
    var interstitialBuilder: InterstitialBuilder? = null
    /**
     * Becomes true only in the load callback and false after a dismissal or any failure, so an ad
     * that was already shown is never reused.
     */
    private var isInterstitialAdLoaded = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The count is raised before the check, so with rater.count 3 the third return from a
        // detail screen is the one that prompts.
        LocalData.getInstance(this).incrementNavigations()
        // When ads.home is on but no AdMob ad is ready, the AppBrain branch runs instead; when
        // ads.home is off, only the review can appear.
        if (showNavigationsReview()) {
            showReview()
        } else if(showHomeAd()) {
            showHomeInterstitialAd()
        } else if(showHomeAppbrainAd()) {
            showHomeAppbrainInterstitialAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdsUtil.loadHomeBanner(
            activity = this,
            bannerLayout = binding.bannerLayout,
            adStatus = LocalData.getInstance(this).currentApp.ads.banner
        )

        loadTabs()
        loadInterstitialAd()

        // Unlike the navigation check this uses >=, so it fires on every launch once the open
        // count reaches the threshold, until rated. A recreated screen restores its own prompt.
        if (savedInstanceState == null && showOpensReview()) {
            // Waits one second here, against the default 500 ms used after navigations.
            showReview(1000)
        }

        OneSignal.promptForPushNotifications()

    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    override fun onImageClick(item: ImageItem) {
        val intent = Intent(this, DetailImageActivity::class.java)
        intent.putExtra(EFilmtekaKeys.EXTRA_IMAGE_THUMBNAIL, item.thumbnail)
        intent.putExtra(EFilmtekaKeys.EXTRA_IMAGE_TITLE, item.title)
        // Omitting an empty description leaves the extra absent instead of sending an empty
        // string.
        if (item.description.isNotEmpty()) {
            intent.putExtra(EFilmtekaKeys.EXTRA_IMAGE_DESCRIPTION, item.description)
        }
        resultLauncher.launch(intent)
    }

    override fun onVideoClick(item: VideoItem) {
        val intent = Intent(this, DetailVideoActivity::class.java)
        intent.putExtra(EFilmtekaKeys.EXTRA_VIDEO_ID, item.id)
        intent.putExtra(EFilmtekaKeys.EXTRA_VIDEO_TITLE, item.videoTitle)
        intent.putExtra(EFilmtekaKeys.EXTRA_VIDEO_NUMBER_ID, item.numberId)
        resultLauncher.launch(intent)
    }

    private fun loadTabs() {
        val homeAdapter = HomeAdapter(this)
        binding.itemsViewPager.adapter = homeAdapter

        // The first tab starts selected
        TabLayoutMediator(binding.homeTabLayout, binding.itemsViewPager) { tab, position ->
            when (position) {
                // Only position 0 starts with its selected label, matching the tab that starts
                // selected.
                1 -> tab.text = getString(R.string.home_tab_popular_normal)
                2 -> tab.text = getString(R.string.home_tab_discover_normal)
                else -> tab.text = getString(R.string.home_tab_hot_selected)
            }
        }.attach()

        // Swaps each tab between its selected and normal string as the selection moves, so the
        // labels stay in step with the mediator's initial ones.
        binding.homeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        1 -> it.text = getString(R.string.home_tab_popular_selected)
                        2 -> it.text = getString(R.string.home_tab_discover_selected)
                        else -> it.text = getString(R.string.home_tab_hot_selected)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        1 -> it.text = getString(R.string.home_tab_popular_normal)
                        2 -> it.text = getString(R.string.home_tab_discover_normal)
                        else -> it.text = getString(R.string.home_tab_hot_normal)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Needs the config flag, a held ad and the loaded flag, because a shown ad stays referenced
     * until the next load replaces it.
     */
    private fun showHomeAd(): Boolean {
        return LocalData.getInstance(this).currentApp.ads.home
                && interstitialAd != null
                && isInterstitialAdLoaded
    }

    /**
     * AppBrain loads on demand when shown, so only the config flag is checked.
     */
    private fun showHomeAppbrainAd(): Boolean {
        return LocalData.getInstance(this).currentApp.ads.home
    }

    private fun showOpensReview(): Boolean {
        val localData = LocalData.getInstance(this)
        val rater = localData.currentApp.rater
        // Rater must be enabled and the app not yet rated for any prompt.
        if (rater.status && !localData.isRated && localData.opens >= rater.count) return true
        return false
    }

    private fun showNavigationsReview(): Boolean {
        val localData = LocalData.getInstance(this)
        val rater = localData.currentApp.rater
        // Equality means this prompt fires on exactly one navigation count; with count 5, returns
        // 6 and later go to the ad branches.
        if (rater.status && !localData.isRated && localData.navigations == rater.count) return true
        return false
    }

    private fun showHomeInterstitialAd() {
        // If the ad is null despite the caller's check, the AppBrain path is used.
        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                // Clearing the flag blocks reuse; the reload sets a fresh ad and flag when it
                // completes.
                override fun onAdDismissedFullScreenContent() {
                    isInterstitialAdLoaded = false
                    loadInterstitialAd()
                }

                // Drops the ad and shows an AppBrain interstitial in its place.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd = null
                    isInterstitialAdLoaded = false
                    showHomeAppbrainInterstitialAd()
                }

                override fun onAdShowedFullScreenContent() {}
            }
            interstitialAd?.show(this)
        } else {
            showHomeAppbrainInterstitialAd()
        }
    }

    private fun showHomeAppbrainInterstitialAd() {
        // The builder is stored before preload starts so onAdLoaded can show it through the field;
        // a failed load shows nothing.
        interstitialBuilder = InterstitialBuilder.create()
            .setListener(object : InterstitialListener {
                override fun onAdLoaded() {
                    interstitialBuilder?.show(this@HomeActivity)
                }

                override fun onAdFailedToLoad(error: InterstitialListener.InterstitialError?) {

                }

                override fun onPresented() {

                }

                override fun onDismissed(clicked: Boolean) {

                }

                override fun onClick() {

                }
            })
            .preload(this)
    }

    /**
     * The home flag is passed to AdsUtil, and the callbacks supply the state that showHomeAd
     * reads.
     */
    private fun loadInterstitialAd() {
        AdsUtil.loadInterstitial(
            this,
            LocalData.getInstance(this).currentApp.ads.home,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isInterstitialAdLoaded = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    isInterstitialAdLoaded = false
                }
            }
        )
    }

    private fun showReview(delay: Long = 500) {
        // Posted to the main looper after the delay; commitAllowingStateLoss lets the add go
        // through even if the state was saved during the wait.
        Handler(Looper.getMainLooper()).postDelayed({
            val reviewFragment = ReviewFragment.newInstance()
            supportFragmentManager.beginTransaction().apply {
                add(reviewFragment, "REVIEW_FRAGMENT")
            }.commitAllowingStateLoss()
        }, delay)
    }

    /**
     * Called by ReviewFragment. The flow's completion sets isRated whether or not a rating was
     * given, and a failed request falls back to the store page.
     */
    override fun review() {
        val reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    LocalData.getInstance(this).isRated = true
                }
            } else {
                reviewOnMarket()
            }
        }
    }

    private fun reviewOnMarket() {
        try {
            // Needs an app that handles the market scheme; without one the exception is caught and
            // isRated stays false, so prompts can recur.
            val marketUri = Uri.parse("market://details?id=$packageName")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(marketIntent)
            LocalData.getInstance(this).isRated = true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
