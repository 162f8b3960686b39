package com.ixmevia.sneakerart

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here, where Robolectric plays Android (not a test, surefire does not pick it
 * up): `mvn -B test -Dtest=StartApp`. It starts the launcher activity against the config server
 * stand-in, taps nothing, and prints each screen it reaches, with a PNG of it in target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * Numbers the files so they sort in the order reached and a screen shown twice does not
     * overwrite its earlier picture.
     */
    private var shots = 0

    @Test
    fun start() {
        val host = AppHost()
        host.launch { show(host, it) }
        show(host, host.top)
        AppHost.stopAll()
    }

    private fun show(host: AppHost, activity: Activity) {
        val dialog = host.dialog()?.dialog?.window?.decorView
        println("== Screen: ${activity.javaClass.simpleName}")
        println("   texts: ${texts(activity.window.decorView)}")
        if (dialog != null) println("   dialog: ${host.dialog()!!.javaClass.simpleName}, texts: ${texts(dialog)}")

        val screen = activity.window.decorView
        // createBitmap throws on a zero width or height, so the screen must already be laid out.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        if (dialog != null) {
            // Black scrim at alpha 0x99 = 153/255, about 60%; the literal overflows Int, hence
            // toInt.
            canvas.drawColor(0x99000000.toInt())
            // Centres the dialog: a 1080 px screen and an 800 px dialog give a 140 px shift.
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val file = File("target/screens/${++shots}-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: $file")
    }

    /**
     * Skips hidden views with all their children, and drops blank texts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
