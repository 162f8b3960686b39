package com.ixmevia.sneakerart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixmevia.sneakerart.server.data.local.LocalData
import com.ixmevia.sneakerart.server.data.model.items.ListItem
import com.ixmevia.sneakerart.views.activities.home.ItemListAdapter
import configserver.ConfigServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/**
 * Plays Android's part for the start and the tests: the config server stand-in answers on
 * loopback, the launcher activity that the manifest names is started, the main looper runs through
 * the app's own delays, and each activity that the app starts is started in turn and hands its
 * result back when it finishes.
 */
class AppHost(data: Path = DATA) {

    /**
     * Remembers who started a screen, with which intent and request code, so the result can go
     * back to that screen when the child finishes.
     */
    private class Started(val parent: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)

    /**
     * Port 0 lets the system pick a free port; the real address comes from url().
     */
    val server = ConfigServer(0, data)
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val parents = mutableMapOf<Activity, Started>()

    /** Intents that leave the app (share, store, browser), in the order they were sent. */
    val outside = mutableListOf<Intent>()
    val top: Activity get() = screens.last().get()
    val localData: LocalData get() = LocalData.getInstance(RuntimeEnvironment.getApplication())

    init {
        // A new process starts with LocalData's static cache empty.
        for (name in listOf("instance", "currentApp", "currentItems", "watchedItems", "alternativeItems")) {
            // Each name must match a static field of LocalData, or getDeclaredField throws
            // NoSuchFieldException.
            LocalData::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        /**
         * This is set per host, so when several hosts exist the app reaches the last one created.
         */
        System.setProperty("config.server.url", server.url())
        /**
         * Recorded so stopAll can stop every server started during a test.
         */
        hosts += this
    }

    fun launch(onScreen: (Activity) -> Unit = {}): AppHost {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one launcher activity matches this package.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        screens += Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), launcher).setup()
        return run(onScreen)
    }

    /** A first start on which the user agrees to the policy. */
    fun home(): AppHost = launch().click(R.id.agreeButton)

    fun start(activity: Class<out Activity>, intent: Intent = Intent()): AppHost {
        screens += Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity)).setup()
        return run()
    }

    /** Runs until nothing more happens; onScreen sees each screen before another covers it. */
    fun run(onScreen: (Activity) -> Unit = {}): AppHost {
        // The loop ends only after 12 quiet rounds of 25 ms in a row, at least 300 ms with no
        // screen change and no request in flight. Any activity resets the count.
        var quiet = 0
        while (quiet < 12) {
            // Real time must pass so that network threads can deliver their callbacks.
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).runToEndOfTasks()
            if (step(onScreen) || requesting()) quiet = 0 else quiet++
        }
        return this
    }

    /** Retrofit names its thread after the request while one is in flight. */
    private fun requesting() = Thread.getAllStackTraces().keys.any { it.name.startsWith("Retrofit-") && it.name != "Retrofit-Idle" }

    private fun step(onScreen: (Activity) -> Unit): Boolean {
        if (screens.isEmpty()) return false
        // A plain startActivity also shows up here, with a negative request code.
        val started = shadowOf(top).nextStartedActivityForResult
        if (started != null) {
            val intent = started.intent
            // An intent with no component, or one for another package, is only recorded and never
            // started.
            if (intent.component?.packageName != top.packageName) {
                outside += intent
                return true
            }
            onScreen(top)
            // A covered parent is paused and stopped but kept, as on a device.
            val parent = screens.last().pause().stop()
            val child = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            parents[child.get()] = Started(parent, intent, started.requestCode)
            screens += child
            return true
        }
        // The topmost finishing screen is taken first.
        val finished = screens.lastOrNull { it.get().isFinishing } ?: return false
        screens.remove(finished.pause().stop().destroy())
        val back = parents.remove(finished.get())
        // The parent may have finished itself after starting the child, as the splash does; then
        // there is nothing to resume.
        if (back != null && back.parent in screens) {
            back.parent.restart().start()
            val result = shadowOf(finished.get())
            // The result arrives after restart and before resume, the same order Android uses.
            // Plain starts get no result.
            if (back.requestCode >= 0) shadowOf(back.parent.get()).receiveResult(back.intent, result.resultCode, result.resultIntent)
            back.parent.resume()
        }
        return true
    }

    /** The list of a home tab, after the tab is selected. */
    fun recycler(tab: Int): RecyclerView {
        view<TabLayout>(R.id.homeTabLayout).getTabAt(tab)!!.select()
        run()
        // FragmentStateAdapter tags each page "f" plus its item id, which equals the tab position
        // when ids are left at their default.
        val fragment = (top as FragmentActivity).supportFragmentManager.findFragmentByTag("f$tab")!!
        return fragment.requireView().findViewById(R.id.itemRecyclerView)!!
    }

    fun list(tab: Int): List<ListItem> = (recycler(tab).adapter as ItemListAdapter).itemList

    fun row(tab: Int, position: Int): View = recycler(tab).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Returns the first dialog that is actually showing; a dismissed fragment that is still
     * attached is ignored.
     */
    fun dialog(): DialogFragment? =
        (top as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull { it.dialog?.isShowing == true }

    /** The view with this id in the dialog that shows, else on the screen. */
    fun <T : View> view(id: Int): T = dialog()?.dialog?.findViewById<T>(id) ?: top.findViewById(id)

    fun click(id: Int): AppHost = click(view(id))

    fun click(view: View): AppHost {
        view.performClick()
        return run()
    }

    /**
     * onBackPressed is called directly, so the screen's own back handling runs.
     */
    fun back(): AppHost {
        @Suppress("DEPRECATION")
        top.onBackPressed()
        return run()
    }

    companion object {
        val DATA: Path = Paths.get("stubs/config/data")
        private val hosts = mutableListOf<AppHost>()

        /** A data folder whose configuration is the stored one with these values changed. */
        fun config(vararg changes: Pair<String, Any>): Path {
            val file = "sneakerart.1.json"
            val root = JsonParser.parseString(Files.readString(DATA.resolve(file))).asJsonObject
            for ((path, value) in changes) {
                // A path such as "app.rater.count" walks data → app → rater and sets count. Every
                // key but the last must name an existing object.
                val keys = "data.$path".split(".")
                keys.dropLast(1).fold(root) { json, key -> json.getAsJsonObject(key) }.add(keys.last(), Gson().toJsonTree(value))
            }
            // A new temp folder is written each time, so the stored file under DATA is never
            // changed.
            return Files.createTempDirectory("config").also { Files.writeString(it.resolve(file), root.toString()) }
        }

        fun stopAll() {
            hosts.forEach { it.server.stop() }
            hosts.clear()
            // Cleared so that a later host cannot reach a server that has already stopped.
            System.clearProperty("config.server.url")
        }
    }
}
