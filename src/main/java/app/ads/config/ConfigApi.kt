/*
 * Declares the config GET request with package and extra query parameters, returning raw body
 * text.
 */
package app.ads.config

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ConfigApi {

    @GET("adsapi/adsConf/getAdsConfig")
    fun fetchAdConfig(
        @Query("package") packageName: String,
        @QueryMap params: Map<String, String>
    ): Call<String>
}
