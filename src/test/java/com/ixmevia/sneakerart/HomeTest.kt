/*
 * Tests the home screen: the banner, the tab labels, how each tab's list splits the stored items
 * under header rows, the review dialog that the rater settings and counted returns bring up, and
 * the interval that drops a quick second tap on a row. Each test picks its configuration with
 * AppHost.config, which writes a copy of the stored configuration with the given dotted paths
 * under data replaced. Which items the tabs show follows the configuration: with alternativeItems
 * emptied they list the videos in currentItems, otherwise the images in alternativeItems.
 */
package com.ixmevia.sneakerart

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.appbrain.AppBrainBanner
import com.google.android.material.tabs.TabLayout
import com.ixmevia.sneakerart.server.data.model.items.HeaderItem
import com.ixmevia.sneakerart.views.activities.detail.image.DetailImageActivity
import com.ixmevia.sneakerart.views.activities.home.HomeActivity
import com.ixmevia.sneakerart.views.dialogs.review.ReviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Empties the image items, so the tabs fall back to the videos.
     */
    private val noImages = "alternativeItems" to emptyList<Any>()

    @After
    fun stop() = AppHost.stopAll()

    /**
     * Reads the labels of tabs 0 to 2 in order; the selected tab shows its selected string and the
     * others their normal string.
     */
    private fun tabLabels(host: AppHost): List<String> =
        host.view<TabLayout>(R.id.homeTabLayout).let { tabs -> (0..2).map { tabs.getTabAt(it)!!.text.toString() } }

    /**
     * Opens row 1 of tab 1, an image detail under the stored configuration, and goes back; each
     * such return is counted in navigations.
     */
    private fun openAndReturn(host: AppHost) {
        host.click(host.row(1, 1))
        assertTrue(host.top is DetailImageActivity)
        host.back()
    }

    @Test
    fun homeShowsTheBannerAndSwitchesTabLabels() {
        val host = AppHost().home()
        val banner = host.view<LinearLayout>(R.id.bannerLayout)
        // The banner layout holds exactly one child, the AppBrain banner view.
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is AppBrainBanner)

        val s = { id: Int -> host.top.getString(id) }
        // Tab 0 is selected at start; recycler() selects the tab it is given, which moves the
        // selected label.
        assertEquals(listOf(s(R.string.home_tab_hot_selected), s(R.string.home_tab_popular_normal), s(R.string.home_tab_discover_normal)), tabLabels(host))
        host.recycler(2)
        assertEquals(listOf(s(R.string.home_tab_hot_normal), s(R.string.home_tab_popular_normal), s(R.string.home_tab_discover_selected)), tabLabels(host))
        host.recycler(1)
        assertEquals(listOf(s(R.string.home_tab_hot_normal), s(R.string.home_tab_popular_selected), s(R.string.home_tab_discover_normal)), tabLabels(host))
    }

    @Test
    fun bannerOffHidesTheBannerLayout() {
        // With app.ads.banner false the banner layout is hidden.
        val host = AppHost(AppHost.config("app.ads.banner" to false)).home()
        assertEquals(View.GONE, host.view<View>(R.id.bannerLayout).visibility)
    }

    @Test
    fun videoTabsSplitTheItemsUnderTheirHeaders() {
        val host = AppHost(AppHost.config(noImages)).home()
        val items = host.localData.currentItems
        val s = { id: Int -> host.top.getString(id) }

        val hot = host.list(0)
        // The hot tab has a header with title and subtitle, then every item in an order the test
        // does not fix, so it compares sets; 6 rows means the header plus 5 items.
        assertEquals(HeaderItem(s(R.string.home_tab_videos_hot_title), s(R.string.home_tab_videos_hot_subtitle)), hot[0])
        assertEquals(items.toSet(), hot.drop(1).toSet())
        assertEquals(6, hot.size)
        // Popular takes items 0 and 1 and discover items 2 to 4, each under a header without a
        // title.
        assertEquals(listOf(HeaderItem(null, s(R.string.home_tab_videos_popular_subtitle))) + items.subList(0, 2), host.list(1))
        assertEquals(listOf(HeaderItem(null, s(R.string.home_tab_videos_discover_subtitle))) + items.subList(2, 5), host.list(2))

        // Row 1 of tab 2 is items[2]; it has not been opened, so the watched label is hidden.
        val row = host.row(2, 1)
        assertEquals(items[2].videoTitle, row.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(s(R.string.detail_video_number_id).format(items[2].numberId), row.findViewById<TextView>(R.id.counterTextView).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.watchedTextView).visibility)
        assertTrue(row.findViewById<View>(R.id.thumbnailImageView).isShown)
    }

    @Test
    fun imageTabsSplitTheItemsUnderTheirHeaders() {
        val host = AppHost().home()
        val items = host.localData.alternativeItems
        val s = { id: Int -> host.top.getString(id) }

        val hot = host.list(0)
        assertEquals(HeaderItem(s(R.string.home_tab_images_hot_title), s(R.string.home_tab_images_hot_subtitle)), hot[0])
        assertEquals(items.toSet(), hot.drop(1).toSet())
        assertEquals(listOf(HeaderItem(null, s(R.string.home_tab_images_popular_subtitle))) + items.subList(0, 2), host.list(1))
        assertEquals(listOf(HeaderItem(null, s(R.string.home_tab_images_discover_subtitle))) + items.subList(2, 5), host.list(2))

        // A header with a null title hides its title view and shows only the subtitle.
        val header = host.row(2, 0)
        assertEquals(View.GONE, header.findViewById<View>(R.id.headerTitleTextView).visibility)
        assertEquals(s(R.string.home_tab_images_discover_subtitle), header.findViewById<TextView>(R.id.headerSubtitleTextView).text.toString())
        assertEquals(items[2].title, host.row(2, 1).findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun returnsAreCountedAndTheReviewComesOnTheRaterCount() {
        // With a rater count of 2 the review comes on the second return, not the first; after a
        // cancel the third return (navigations 3) brings none.
        val host = AppHost(AppHost.config("app.rater.count" to 2)).home()
        openAndReturn(host)
        assertEquals(1, host.localData.navigations)
        assertNull(host.dialog())

        openAndReturn(host)
        assertTrue(host.dialog() is ReviewFragment)
        host.click(R.id.cancelButton)

        openAndReturn(host)
        assertEquals(3, host.localData.navigations)
        assertNull(host.dialog())
    }

    @Test
    fun reviewOpensTheStoreListingAndMarksTheAppRated() {
        // With a rater count of 1 the review already shows when home first appears.
        val host = AppHost(AppHost.config("app.rater.count" to 1)).home()
        assertTrue(host.dialog() is ReviewFragment)

        // Review sends one view intent to the app's own store listing, closes the dialog and
        // stores isRated, so a later launch reaches home without the dialog.
        host.click(R.id.reviewButton)
        assertNull(host.dialog())
        assertEquals(Uri.parse("market://details?id=com.ixmevia.sneakerart"), host.outside.single().data)
        assertEquals(Intent.ACTION_VIEW, host.outside.single().action)
        assertTrue(host.localData.isRated)

        host.launch()
        assertTrue(host.top is HomeActivity)
        assertNull(host.dialog())
    }

    @Test
    fun cancelledReviewComesAgainOnLaterOpens() {
        val host = AppHost(AppHost.config("app.rater.count" to 1)).home()
        // Cancel leaves isRated false, so the next launch, counted as the second open, shows the
        // review again.
        host.click(R.id.cancelButton)
        assertNull(host.dialog())
        assertFalse(host.localData.isRated)

        host.launch()
        assertEquals(2, host.localData.opens)
        assertTrue(host.dialog() is ReviewFragment)
    }

    @Test
    fun reviewStaysOffWhenTheRaterIsOff() {
        // With app.rater.status false no review shows, at home or after a return, even with a
        // count of 1.
        val host = AppHost(AppHost.config("app.rater.count" to 1, "app.rater.status" to false)).home()
        assertNull(host.dialog())
        openAndReturn(host)
        assertNull(host.dialog())
    }

    @Test
    fun secondTapWithinTheIntervalIsIgnored() {
        val host = AppHost().home()
        val row = host.row(1, 1)
        // Two taps in a row open only one detail: one back is enough to reach home again.
        row.performClick()
        row.performClick()
        host.run()
        host.back()
        assertTrue(host.top is HomeActivity)

        // After 1000 ms of clock time a tap on the same row opens the detail once more.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        host.click(row)
        assertTrue(host.top is DetailImageActivity)
    }
}
