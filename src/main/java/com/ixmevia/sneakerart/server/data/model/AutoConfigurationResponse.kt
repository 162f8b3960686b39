/*
 * Top-level server reply wrapping a status flag, an error string and the configuration payload.
 */
package com.ixmevia.sneakerart.server.data.model

data class AutoConfigurationResponse(val status: Boolean, val error: String, val data: AutoConfigurationData)
