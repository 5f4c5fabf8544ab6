package app.ads.config

import retrofit2.Call
import t.j0.d
import t.j0.p_2
import t.j0.q_2

interface ConfigApi {

    /**
     * The body comes back as a raw String, and callers parse it.
     */
    @d("adsapi/adsConf/getAdsConfig")
    fun fetchAdConfig(
        @p_2("package") packageName: String,
        @q_2 params: Map<String, String>
    ): Call<String>
}
