/*
 * Supplies ad chain settings, keyed by unit id, through a LiveData. The first access to the object
 * starts two background coroutines. One posts the JSON saved in preferences, or the bundled asset
 * if that yields no chains. The other polls the server when at least three hours have passed since
 * the stored poll time. Server JSON that yields at least one chain replaces the saved copy and is
 * posted.
 */
package app.ads.config

import android.content.pm.PackageManager
import app.ad.prefs.AdPreferences
import app.lifecycle.AppContextHolder
import com.ralledex.freebooster.ad.data.AdChainData
import com.ralledex.freebooster.ad.data.AdResponse
import com.ralledex.freebooster.ad.util.device.DeviceId
import com.google.gson.Gson
import androidx.lifecycle.MutableLiveData
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object AdConfigManager {
    // 构建 Retrofit 实例
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://configserver.example/")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Receives maps from background threads via postValue; observers see the latest map only.
     */
    val configLiveData = MutableLiveData<Map<String, AdChainData>>()

    /**
     * A null response or missing chain list gives an empty map; null items and items without
     * unitId are skipped, and a repeated unitId keeps the later item.
     */
    private fun buildAdChainMap(response: AdResponse?): Map<String, AdChainData> {
        val map = mutableMapOf<String, AdChainData>()
        response?.configureData?.adChains?.filterNotNull()?.forEach { item ->
            item.unitId?.let { id -> map[id] = item }
        }
        return map
    }


    /**
     * Runs once, on the object's first access, so both coroutines start together.
     */
    init {
        // 缓存读取协程
        GlobalScope.launch(Dispatchers.IO) {
            val context = AppContextHolder.getInstance().mContext

            // 先尝试读取缓存
            val cached: AdResponse? = AdPreferences.preferences.getString("ad_config_json", null)?.let {
                Gson().fromJson(it, AdResponse::class.java)
            }

            val cachedMap = buildAdChainMap(cached)
            // A saved JSON that yields no chains falls back to the asset just like a missing one.
            if (!cachedMap.isNullOrEmpty()) {
                configLiveData.postValue(cachedMap)
            } else {
                var reader: InputStreamReader? = null
                try {
                    reader = InputStreamReader(context.assets.open("ad_config.json"))

                    // 使用 Gson 将文件内容直接解析为 AdResponse 对象
                    val result = Gson().fromJson(reader, AdResponse::class.java)

                    configLiveData.postValue(buildAdChainMap(result))
                } finally {
                    // Closing is attempted even when open or parse throws; close errors are
                    // ignored.
                    try {
                        reader?.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // 远程配置拉取协程
        GlobalScope.launch(Dispatchers.Default) {
            val THREE_HOURS = TimeUnit.HOURS.toMillis(3)

            // 构建 API 实例
            val api = retrofit.create(ConfigApi::class.java)

            // 定时拉取循环
            while (true) {
                val now = System.currentTimeMillis()
                val lastTime = AdPreferences.preferences.getLong("ad_config_update_time", 0)
                // A stored time later than now gives diff 0, so the loop waits a full three hours.
                val diff = (now - lastTime).coerceAtLeast(0)

                // Fetches only when strictly more than three hours have passed; the default time
                // of 0 makes the first run fetch.
                if (diff - THREE_HOURS > 0) {
                    // The time is stored before the request, so a failed fetch still waits three
                    // hours before retrying.
                    AdPreferences.preferences.edit()
                        .putLong("ad_config_update_time", System.currentTimeMillis()).apply()

                    val jsonStr = try {
                        val map = mutableMapOf<String, String>()
                        // Missing meta-data or lookup errors send "0" instead of failing the
                        // request.
                        map["sdk_version_code"] = try {
                            val appContext = AppContextHolder.getInstance().mContext
                            appContext.packageManager
                                .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                                .metaData.getInt("AD_SDK_VERSION_CODE").toString()
                        } catch (e: Exception) {
                            "0"
                        }
                        map["device_id"] = DeviceId.getDeviceId(AppContextHolder.getInstance().mContext)
                        map["app_version_code"] = try {
                            val appContext = AppContextHolder.getInstance().mContext
                            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode.toString()
                        } catch (e: Exception) {
                            "0"
                        }
                        val response = api.fetchAdConfig(
                            AppContextHolder.getInstance().mContext.packageName, map
                        ).execute()
                        // A non-2xx response or any thrown exception yields null, which skips the
                        // update.
                        if (response.isSuccessful) response.body() else null
                    } catch (e: Exception) {
                        null
                    }

                    val resp: AdResponse? = jsonStr?.let {
                        try {
                            Gson().fromJson(it, AdResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    if (resp != null) {
                        val newMap = buildAdChainMap(resp)
                        if (!newMap.isNullOrEmpty()) {
                            // Only JSON that produced chains is saved, so the cache never holds an
                            // unusable config.
                            AdPreferences.preferences.edit().putString("ad_config_json", jsonStr).apply()
                            configLiveData.postValue(newMap)
                        }
                    }
                    delay(THREE_HOURS)
                } else {
                    // For example, a poll one hour ago gives diff one hour and a two-hour wait.
                    delay(THREE_HOURS - diff)
                }
            }
        }
    }

}
