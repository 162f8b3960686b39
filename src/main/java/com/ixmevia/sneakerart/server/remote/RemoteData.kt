/*
 * Fetches the auto-configuration asynchronously through a Retrofit RestAdapter and reduces the
 * outcome to AutoConfigurationResult. Each call builds a fresh adapter, and both an empty body and
 * any transport failure end in onError.
 */
package com.ixmevia.sneakerart.server.remote

import com.ixmevia.sneakerart.server.data.model.AutoConfigurationResponse
import retrofit.Callback
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteData {

	companion object {

        fun getAutoConfiguration(autoConfigurationParams: String, callback: AutoConfigurationResult) {
            this.getRetrofit().getAutoConfiguration(autoConfigurationParams, object : Callback<AutoConfigurationResponse> {
                override fun success(autoConfiguration: AutoConfigurationResponse?, response: Response?) {
                    // A success with a null body is still reported as an error, so onSuccess
                    // always receives a non-null value.
                    if (autoConfiguration != null) {
                        callback.onSuccess(autoConfiguration)
                    } else {
                        callback.onError()
                    }
                }
                override fun failure(error: RetrofitError?) {
                    callback.onError()
                }
            })
        }

        /**
         * The endpoint is read on every call, so changing the system property affects later
         * fetches.
         */
        private fun getRetrofit() : RemoteDataInterface {
            // The config.server.url system property points the app at another config server.
            val url = System.getProperty("config.server.url", "https://api.config-server.example/")
            val retrofit = RestAdapter.Builder().setEndpoint(url).build()
            return retrofit.create(RemoteDataInterface::class.java)
        }

	}
	
}
