/*
 * Debounces clicks by forwarding one only after defaultInterval ms have elapsed since the last
 * forwarded click.
 */
package com.ixmevia.sneakerart.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Only forwarded clicks reset the timer, so rapid tapping cannot keep postponing the next
        // accepted click.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }

}
