/*
 * Groups the rater settings and ad switches that form the app section of the configuration.
 */
package com.ixmevia.sneakerart.server.data.model.app

data class App(val rater: Rater, val ads: Ads)
