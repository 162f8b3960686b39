/*
 * Extension that gives any View a click listener dropping taps within 1000 ms.
 */
@file:JvmName("ExtensionsKt")

package com.ixmevia.sneakerart.utils

import android.view.View

fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener { onSafeClick.invoke(it) }
    setOnClickListener(safeClickListener)
}
