/*
 * Tests that LocalData keeps its values in the default shared preferences: what one instance
 * writes, a fresh instance reads back after a new AppHost clears LocalData's static cache, and
 * stored strings that cannot be read as the expected JSON read as nothing stored.
 */
package com.ixmevia.sneakerart

import android.preference.PreferenceManager
import com.ixmevia.sneakerart.server.data.local.LocalData
import com.ixmevia.sneakerart.server.data.model.app.Ads
import com.ixmevia.sneakerart.server.data.model.app.App
import com.ixmevia.sneakerart.server.data.model.app.Rater
import com.ixmevia.sneakerart.server.data.model.items.ImageItem
import com.ixmevia.sneakerart.server.data.model.items.VideoItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalDataTest {

    /**
     * Values written in the first host and compared after the restart.
     */
    private val app = App(Rater(4, true), Ads(banner = true, loading = false, home = true))
    private val videos = arrayListOf(VideoItem("v1", "First", 10), VideoItem("v2", "Second", 20))
    private val images = arrayListOf(ImageItem("i.jpg", "t.jpg", "Image", ""))

    @After
    fun stop() = AppHost.stopAll()

    @Test
    fun storedStateIsReadBackAfterARestart() {
        var data = AppHost().localData
        data.currentApp = app
        data.currentItems = videos
        data.alternativeItems = images
        data.isAlternativeEnabled = true
        data.isPolicyAccepted = true
        data.isRated = true
        // Set to 2 and then incremented, so 3 is read back; opens is incremented twice from
        // nothing and reads 2.
        data.navigations = 2
        data.incrementNavigations()
        data.incrementOpens()
        data.incrementOpens()
        // Only v2 is marked watched, so v1 must still read as not watched.
        data.addVideoWatched("v2", "Second", 20)

        // A new host is a new process: LocalData's static cache is gone.
        data = AppHost().localData
        assertEquals(app, data.currentApp)
        assertEquals(videos, data.currentItems)
        assertEquals(images, data.alternativeItems)
        assertTrue(data.isAlternativeEnabled && data.isPolicyAccepted && data.isRated)
        assertEquals(3, data.navigations)
        assertEquals(2, data.opens)
        assertTrue(data.isVideoWatched("v2"))
        assertFalse(data.isVideoWatched("v1"))
    }

    @Test
    fun corruptStoredValuesReadAsNothingStored() {
        // Writes broken or wrong-shaped JSON under the keys these values are stored at, before any
        // LocalData instance reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("current_app", "[1,")
            .putString("current_items", "{\"id\":")
            .putString("alternative_items", "not json")
            .putString("watched_videos", "{}")
            .commit()

        val data = AppHost().localData
        assertNull(data.currentApp)
        assertNull(data.currentItems)
        assertNull(data.alternativeItems)
        // An empty object stored for watched videos reads as none watched, and adding one still
        // works afterwards.
        assertFalse(data.isVideoWatched("v1"))
        data.addVideoWatched("v1", "First", 10)
        assertTrue(data.isVideoWatched("v1"))
    }
}
