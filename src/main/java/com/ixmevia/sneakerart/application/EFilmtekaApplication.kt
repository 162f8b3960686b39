/*
 * Does process-wide setup when the application starts: it starts the Mobile Ads SDK without
 * waiting for it, then sets up OneSignal with the app id from EFilmtekaKeys.
 */
package com.ixmevia.sneakerart.application

import androidx.multidex.MultiDexApplication

import com.google.android.gms.ads.MobileAds
import com.onesignal.OneSignal

class EFilmtekaApplication: MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        // Initialise Admob service
        MobileAds.initialize(this) {}

        // One signal configuration
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        // The log level is set before initialisation, so initialisation output is logged too.
        OneSignal.initWithContext(this)
        OneSignal.setAppId(EFilmtekaKeys.ONESIGNAL_ID)
    }

}
