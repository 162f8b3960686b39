/*
 * Three on/off switches from the server, one each for banner, loading and home ads.
 */
package com.ixmevia.sneakerart.server.data.model.app

data class Ads(val banner: Boolean, val loading: Boolean, val home: Boolean)
