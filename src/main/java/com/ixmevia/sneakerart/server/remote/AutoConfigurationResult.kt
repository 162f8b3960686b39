/*
 * Outcome of the configuration fetch: a non-null response, or an error.
 */
package com.ixmevia.sneakerart.server.remote

import com.ixmevia.sneakerart.server.data.model.AutoConfigurationResponse

interface AutoConfigurationResult {
    fun onSuccess(autoConfiguration: AutoConfigurationResponse)
    fun onError()
}
