/*
 * Tests the two detail screens and the in-app web page by driving the app through AppHost, which
 * starts screens, runs the main looper until nothing more happens and collects the intents that
 * leave the app in outside. Each test either opens a detail from a home list row, so the screen
 * gets its extras the way the app builds them, or starts the activity directly with chosen extras
 * or none. For the video player the test plays the device's part itself: playerReady reports the
 * network as up and sends the player bridge's ready calls, and only then are the page's loaded
 * URLs checked.
 */
package com.ixmevia.sneakerart

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.ixmevia.sneakerart.views.activities.detail.image.DetailImageActivity
import com.ixmevia.sneakerart.views.activities.detail.video.DetailVideoActivity
import com.ixmevia.sneakerart.views.activities.home.HomeActivity
import com.ixmevia.sneakerart.views.activities.web.LocalWebActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class DetailTest {

    /**
     * Stops the config server of every host made in the test and clears the server URL property,
     * so the next test starts without them.
     */
    @After
    fun stop() = AppHost.stopAll()

    private fun text(host: AppHost, id: Int) = host.view<TextView>(id).text.toString()

    /**
     * Fails with a NullPointerException if no WebView lies anywhere under videoFrameLayout.
     */
    private fun player(host: AppHost): WebView {
        // Depth-first: a WebView is returned as is, a group gives the first child subtree that
        // holds one, and any other view gives null.
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(host.view(R.id.videoFrameLayout))!!
    }

    /** What Android and the player's page report on a device: the network is up, then the player is ready. */
    private fun playerReady(host: AppHost): WebView {
        val player = player(host)
        val connectivity = host.top.getSystemService(ConnectivityManager::class.java)
        // Each callback registered with the shadowed ConnectivityManager is told the active
        // network is available; activeNetwork must be non-null here.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // Lets the app react to the network before the player's ready calls arrive.
        host.run()
        // The bridge is the object the player registered as a JavaScript interface under this
        // name; the two calls go in this order, IFrame API ready and then ready.
        val bridge = shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        host.run()
        return player
    }

    @Test
    fun videoRowOpensTheVideoMarkedWatched() {
        // With alternativeItems emptied the home tabs list videos; tab 1 holds a header and then
        // items 0 and 1, so row 1 is currentItems[0].
        val host = AppHost(AppHost.config("alternativeItems" to emptyList<Any>())).home()
        val item = host.localData.currentItems[0]
        host.click(host.row(1, 1))

        assertTrue(host.top is DetailVideoActivity)
        // The video is stored as watched while its detail is still on screen, before any return to
        // home.
        assertTrue(host.localData.isVideoWatched(item.id))
        assertEquals(item.videoTitle, text(host, R.id.titleTextView))
        assertEquals(host.top.getString(R.string.detail_video_number_id, item.numberId), text(host, R.id.counterTextView))
        assertTrue(shadowOf(playerReady(host)).lastLoadedUrl.contains("cueVideo('${item.id}'"))

        // Share leaves the app, so AppHost records it in outside; single() also checks that it is
        // the only intent sent so far.
        host.click(R.id.shareLayout)
        val share = host.outside.single()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(host.top.getString(R.string.detail_video_share_text, item.videoTitle, item.id, "com.ixmevia.sneakerart"), share.getStringExtra(Intent.EXTRA_TEXT))

        // Home now shows the watched label on the row that was opened.
        host.back()
        assertTrue(host.top is HomeActivity)
        assertEquals(View.VISIBLE, host.row(1, 1).findViewById<View>(R.id.watchedTextView).visibility)
    }

    @Test
    fun fullscreenComesAndGoesAndBackLeavesItFirst() {
        // Started without home, with only the video id and title extras that the detail reads.
        val host = AppHost().start(DetailVideoActivity::class.java, Intent().putExtra("extra_video_id", "SnkrVid0001").putExtra("extra_video_title", "Title"))
        val detail = host.top
        val player = playerReady(host)

        // The player's page reports going fullscreen; the callback passed in does nothing.
        player.webChromeClient!!.onShowCustomView(View(detail)) {}
        host.run()
        assertEquals(View.VISIBLE, host.view<View>(R.id.fullscreenLayout).visibility)
        assertEquals(View.INVISIBLE, host.view<View>(R.id.videoFrameLayout).visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.requestedOrientation)

        // Back while fullscreen leaves the detail open and asks the player to toggle fullscreen
        // instead.
        host.back()
        assertTrue(shadowOf(player).lastLoadedUrl.contains("toggleFullscreen"))
        assertTrue(!detail.isFinishing)

        // The page reports leaving fullscreen; the layouts swap back and portrait is requested
        // again.
        player.webChromeClient!!.onHideCustomView()
        host.run()
        assertEquals(View.GONE, host.view<View>(R.id.fullscreenLayout).visibility)
        assertEquals(View.VISIBLE, host.view<View>(R.id.videoFrameLayout).visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.requestedOrientation)

        // With fullscreen gone, back finishes the detail, and AppHost destroys a finishing screen.
        host.back()
        assertTrue(detail.isDestroyed)
    }

    @Test
    fun videoWithoutExtrasIsUnavailable() {
        // Without extras the content is hidden and a snackbar shows the error.
        val host = AppHost().start(DetailVideoActivity::class.java)
        assertEquals(View.GONE, host.view<View>(R.id.contentLayout).visibility)
        assertEquals(host.top.getString(R.string.detail_video_error), text(host, MaterialR.id.snackbar_text))

        // The snackbar action sends a view intent for the store listing whose id is the YouTube
        // package.
        host.click(MaterialR.id.snackbar_action)
        assertEquals(Uri.parse("market://details?id=com.google.android.youtube"), host.outside.single().data)
    }

    @Test
    fun imageRowOpensTheImageWithItsDescriptionWhenGiven() {
        // The stored configuration has image items, so tab 1 row 1 is alternativeItems[0] and tab
        // 2, which holds a header and items 2 to 4, has alternativeItems[2] at row 1.
        val host = AppHost().home()
        val items = host.localData.alternativeItems
        host.click(host.row(1, 1))
        assertTrue(host.top is DetailImageActivity)
        assertEquals(items[0].title, text(host, R.id.titleTextView))
        assertEquals(items[0].description, text(host, R.id.descriptionTextView))
        // The back image finishes the detail and home resumes.
        host.click(R.id.backImageView)
        assertTrue(host.top is HomeActivity)

        host.click(host.row(2, 1))
        assertEquals(items[2].title, text(host, R.id.titleTextView))
        // Item 2 has no description, so the description view is left empty.
        assertEquals("", text(host, R.id.descriptionTextView))
    }

    @Test
    fun webPageLoadsTheGivenUrlOrThePolicyAndBackWalksItsHistory() {
        // Without the extra_web_url extra the page loads the privacy policy site.
        val host = AppHost().start(LocalWebActivity::class.java)
        assertEquals(host.top.getString(R.string.privacy_policy_site), shadowOf(host.view<WebView>(R.id.localWebView)).lastLoadedUrl)

        host.start(LocalWebActivity::class.java, Intent().putExtra("extra_web_url", "https://a.example/"))
        val page = host.top
        val web = host.view<WebView>(R.id.localWebView)
        assertEquals("https://a.example/", shadowOf(web).lastLoadedUrl)
        // The page at a.example followed a link to b.example.
        shadowOf(web).pushEntryToHistory("https://a.example/")
        shadowOf(web).pushEntryToHistory("https://b.example/")

        // With history left, back steps to the previous page and keeps the activity open; a second
        // back with no history behind it finishes and destroys it.
        host.back()
        assertEquals("https://a.example/", web.url)
        assertTrue(!page.isFinishing)
        host.back()
        assertTrue(page.isDestroyed)
    }
}
