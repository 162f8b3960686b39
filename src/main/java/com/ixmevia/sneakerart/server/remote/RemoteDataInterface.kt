/*
 * Retrofit declaration of the configuration GET; params fills the path segment and the result
 * arrives through the callback.
 */
package com.ixmevia.sneakerart.server.remote

import com.ixmevia.sneakerart.server.data.model.AutoConfigurationResponse
import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Path

interface RemoteDataInterface {

    @GET("/v1/config/{params}?orderby=default")
    fun getAutoConfiguration(@Path(value = "params") params: String?, callback: Callback<AutoConfigurationResponse>)

}
