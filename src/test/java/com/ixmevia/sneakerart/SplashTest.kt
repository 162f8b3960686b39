/*
 * Tests the start of the app: the launcher LoadingActivity fetches the remote configuration,
 * stores it in LocalData, asks for consent to the privacy policy and then goes home, plus the
 * paths when the request fails with and without a configuration stored earlier. AppHost serves the
 * configuration from a data folder, so an empty folder makes the request fail. The push setup at
 * application start is checked by reading the app id OneSignal holds.
 */
package com.ixmevia.sneakerart

import android.widget.TextView
import com.ixmevia.sneakerart.application.EFilmtekaApplication
import com.ixmevia.sneakerart.application.EFilmtekaKeys
import com.ixmevia.sneakerart.server.data.model.AutoConfigurationResponse
import com.ixmevia.sneakerart.server.data.model.app.Ads
import com.ixmevia.sneakerart.server.data.model.app.Rater
import com.ixmevia.sneakerart.server.remote.AutoConfigurationResult
import com.ixmevia.sneakerart.server.remote.RemoteData
import com.ixmevia.sneakerart.views.activities.home.HomeActivity
import com.ixmevia.sneakerart.views.activities.loading.LoadingActivity
import com.ixmevia.sneakerart.views.activities.web.LocalWebActivity
import com.ixmevia.sneakerart.views.dialogs.privacypolicy.PolicyFragment
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @After
    fun stop() = AppHost.stopAll()

    @Test
    fun appStartSetsUpPushWithTheAppId() {
        assertTrue(RuntimeEnvironment.getApplication() is EFilmtekaApplication)
        // OneSignal holds the app id back while it waits for its own servers.
        val delayed = OneSignal::class.java.getDeclaredField("delayedInitParams").apply { isAccessible = true }.get(null)
        val appId = delayed.javaClass.getDeclaredMethod("getAppId").apply { isAccessible = true }.invoke(delayed)
        assertEquals(EFilmtekaKeys.ONESIGNAL_ID, appId)
    }

    @Test
    fun splashStoresTheRemoteConfiguration() {
        val host = AppHost()
        // Set to 4 before the launch, so the 0 read afterwards shows that the start resets
        // navigations.
        host.localData.navigations = 4
        host.launch()

        val data = host.localData
        assertTrue(host.top is LoadingActivity)
        // These values are the ones in the stored configuration that the server returns.
        assertEquals(Rater(3, true), data.currentApp.rater)
        assertEquals(Ads(banner = true, loading = true, home = true), data.currentApp.ads)
        assertEquals("Painting white leather sneakers", data.currentItems[0].videoTitle)
        assertEquals(5, data.currentItems.size)
        assertEquals("Comic panels", data.alternativeItems[1].title)
        assertEquals(5, data.alternativeItems.size)
        assertTrue(data.isAlternativeEnabled)
        assertEquals(1, data.opens)
        assertEquals(0, data.navigations)
    }

    @Test
    fun noAlternativeItemsTurnsAlternativeOff() {
        // An empty image list switches the alternative items off.
        val host = AppHost(AppHost.config("alternativeItems" to emptyList<Any>())).launch()
        assertFalse(host.localData.isAlternativeEnabled)
    }

    @Test
    fun failedRequestReportsAnError() {
        // The folder has no configuration file, so the request fails.
        val host = AppHost(Files.createTempDirectory("empty"))
        var result = ""
        RemoteData.getAutoConfiguration("sneakerart.1", object : AutoConfigurationResult {
            override fun onSuccess(autoConfiguration: AutoConfigurationResponse) { result += "success" }
            override fun onError() { result += "error" }
        })
        // Runs until no request thread is busy; "error" alone means onError was called once and
        // onSuccess never.
        host.run()
        assertEquals("error", result)
    }

    @Test
    fun failureWithoutCacheOffersRetryThatFetchesAgain() {
        val data = Files.createTempDirectory("config")
        val host = AppHost(data).launch()
        // With nothing stored the splash shows the loading error and does not ask for the policy.
        assertEquals(host.top.getString(R.string.loading_error), host.view<TextView>(MaterialR.id.snackbar_text).text.toString())
        assertNull(host.dialog())

        // Once the file is there, the snackbar's retry fetches again, stores the configuration and
        // moves on to the policy dialog.
        Files.copy(AppHost.DATA.resolve("sneakerart.1.json"), data.resolve("sneakerart.1.json"))
        host.click(MaterialR.id.snackbar_action)
        assertNotNull(host.localData.currentApp)
        assertTrue(host.dialog() is PolicyFragment)
    }

    @Test
    fun failureWithCacheGoesOnWithAlternativeItemsOff() {
        // A copy of the stored configuration; the first host runs to home so LocalData holds it,
        // then the file is deleted so the next start fails.
        val data = AppHost.config()
        AppHost(data).home()
        Files.delete(data.resolve("sneakerart.1.json"))

        // The failed start goes on with what is stored, with alternative items off, and counts a
        // second open.
        val host = AppHost(data).launch()
        assertFalse(host.localData.isAlternativeEnabled)
        assertTrue(host.top is HomeActivity)
        assertEquals(2, host.localData.opens)
    }

    @Test
    fun policyIsAskedUntilAgreed() {
        val host = AppHost().launch()
        assertTrue(host.dialog() is PolicyFragment)

        // Viewing opens the web page with the policy URL as its extra; back returns to the splash
        // with the dialog still up and the policy not accepted.
        host.click(R.id.viewButton)
        assertTrue(host.top is LocalWebActivity)
        assertEquals(host.top.getString(R.string.privacy_policy_site), host.top.intent.getStringExtra("extra_web_url"))
        host.back()
        assertTrue(host.top is LoadingActivity)
        assertTrue(host.dialog() is PolicyFragment)
        assertFalse(host.localData.isPolicyAccepted)

        // Agreeing stores the consent and goes home, and a later launch skips the dialog.
        host.click(R.id.agreeButton)
        assertTrue(host.localData.isPolicyAccepted)
        assertTrue(host.top is HomeActivity)

        host.launch()
        assertNull(host.dialog())
        assertTrue(host.top is HomeActivity)
    }

    @Test
    fun splashReachesHomeWithLoadingAdsOnAndOff() {
        var host = AppHost().launch()
        val splash = host.top
        host.click(R.id.agreeButton)
        assertTrue(host.top is HomeActivity)
        // The splash finishes once home is started, so back from home does not return to it.
        assertTrue(splash.isFinishing)

        // With loading ads off the splash still reaches home.
        host = AppHost(AppHost.config("app.ads.loading" to false)).launch()
        assertTrue(host.top is HomeActivity)
    }
}
