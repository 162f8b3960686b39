/*
 * Rater settings from the server: an integer count and a boolean status, both non-null.
 */
package com.ixmevia.sneakerart.server.data.model.app

data class Rater(val count: Int, val status: Boolean)
