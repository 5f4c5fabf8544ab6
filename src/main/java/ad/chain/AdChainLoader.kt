/*
 * Drives one ad request for a placement. execute() first checks a config gate, then waits for the
 * placement's chain data from AdConfigManager and builds one Loadable per supported platform
 * entry. It then either loads them one at a time through a FallbackAdListener or all at once
 * through an AdStrategySelector, and keeps the chosen listener in requestListener. Subclasses
 * supply createAdConfig, which turns each ad entry into a request, and may hook onPrepare, which
 * runs before the config is read.
 */
package ad.chain

import android.app.Activity
import androidx.lifecycle.Observer
import ad.loader.Loadable
import ad.model.Ad2
import ad.model.AdLoadError
import ad.model.AdModel
import ad.request.BaseAdRequest
import app.ad.chain.FallbackAdListener
import app.ad.prefs.AdIdGenerator
import app.ad.strategy.AdRequestListener
import app.ad.strategy.AdStrategySelector
import app.ads.config.AdConfigManager
import app.ads.listener.AdLifecycleListener
import app.ads.loader.AdMobAdLoader
import app.ads.AdManager
import com.ralledex.freebooster.ad.data.AdChainData

/**
 * 廣告鏈加載器抽象類
 * 用於管理廣告加載流程，支持依序降級與同時加載兩種方式
 */
abstract class AdChainLoader<T : Ad2>(
    /** Activity 上下文 */
    val activity: Activity,
    
    /** 廣告類型 */
    val adType: Int,
    
    /** 廣告位ID */
    val placementId: String,
    
    /** 廣告監聽器 */
    val listener: AdLifecycleListener<T>
) {
    
    /** 唯一標識符 */
    val uniqueId: String = run {
        // 讀取 appId，未初始化時拋出異常
        AdManager.getInstance().appId!!
        // Holds the counter value this thread read; it becomes the numeric part of uniqueId once
        // the compare-and-set succeeds.
        var current = 0L
        // Retries until no other thread changed the shared counter between the read and
        // compareAndSet, so each loader claims a distinct counter value even when built
        // concurrently.
        do {
            // The id uses the value read here, not next; e.g. reading 41 stores 42 and yields an
            // id of 41, an underscore, then System.nanoTime().
            current = AdIdGenerator.counter.get()
            var next = current + 1
            // Wraps instead of overflowing: when the read value is Long.MAX_VALUE - 1, next would
            // be Long.MAX_VALUE, so the counter restarts at 1.
            if (next > Long.MAX_VALUE - 1) {
                next = 1
            }
        } while (!AdIdGenerator.counter.compareAndSet(current, next))
        "${current}_${System.nanoTime()}"
    }
    
    /** 廣告加載器列表 */
    val loaders: MutableList<Loadable> = mutableListOf()
    
    /** 是否已執行 */
    var executed: Boolean = false
    
    /** 廣告請求監聽器 */
    var requestListener: AdRequestListener? = null
    
    /** 是否已銷毀 */
    var destroyed: Boolean = false
    
    /**
     * 執行廣告加載
     */
    fun execute() {
        // A loader runs once; a second execute() call throws IllegalStateException, because
        // executed is set before any loading starts.
        check(!executed) { "Has Executed!" }
        executed = true
        // onReady fires before the gate check and config lookup, so listeners get it even when the
        // request ends in an error right after.
        listener.onReady()
        
        // 檢查VIP特權
        val config = AdManager.getInstance().config!!
        // AdManager must already hold a config; the !! throws otherwise.
        val gate = config.gate
        // When a gate is configured and allows this adType, the request ends with an error and no
        // loader is created.
        if (gate != null && gate.allows(adType)) {
            listener.onError(AdLoadError.create(errorMsg = "Has VipPlugin."))
            return
        }
        
        // 執行準備工作
        onPrepare()
        
        // 從配置中獲取廣告信息
        val configLiveData = AdConfigManager.configLiveData
        // The observer handles a single emission: if the LiveData already holds a value it is
        // delivered right away, otherwise loading waits for the first value set. observeForever
        // must be called on the main thread.
        configLiveData.observeForever(object : Observer<Map<String, AdChainData?>?> {
            // Removing itself first keeps later config updates from starting a second round of
            // loads for the same chain.
            override fun onChanged(map: Map<String, AdChainData?>?) {
                // 移除訂閱者
                configLiveData.removeObserver(this)
                
                // 檢查是否已銷毀
                if (destroyed) {
                    // A chain destroyed while waiting for config reports an error built on a
                    // placeholder AdModel with step -1 and load method 0, and loads nothing.
                    listener.onError(AdLoadError.create(
                        AdModel(uniqueId, -1, 0, adType, 0, placementId, "", ""),
                        errorMsg = "Has Destroyed."
                    ))
                    return
                }
                
                // 從配置中獲取廣告信息
                val data = map?.get(placementId)
                
                if (data != null) {
                    // 調整 loadMethod 與 adType 的兼容性
                    val loadMethod = when (adType) {
                        // Formats 1 and 2 keep load method 1 or 2; anything else, e.g. 4, becomes
                        // 1.
                        1, 2 -> {
                            // 僅支援加載方式 1 或 2，其餘改用 1
                            if (data.loadMethod == 1 ||
                                data.loadMethod == 2) {
                                data.loadMethod
                            } else {
                                1
                            }
                        }
                        // Formats 3 and 4 also accept 4; e.g. a configured 3 becomes 2, while 4 is
                        // kept.
                        3, 4 -> {
                            // 支援加載方式 1、2、4，其餘改用 2
                            if (data.loadMethod == 1 ||
                                data.loadMethod == 2 ||
                                data.loadMethod == 4) {
                                data.loadMethod
                            } else {
                                2
                            }
                        }
                        else -> 1
                    }
                    
                    // The adjusted value is written back into the AdChainData object held in the
                    // map, so both createAdConfig and the dispatch below read it.
                    data.loadMethod = loadMethod
                    
                    // 創建廣告加載器，索引只計入成功建立的加載器
                    var index = 0
                    // Example: entries with platforms 2001, 9999 and 2002 get indexes 0, 1 and 1.
                    // createAdConfig is still called for 9999, but no loader is made and index
                    // stays put, so 2002 reuses index 1.
                    val loadables = data.adList?.toList()
                        .orEmpty()
                        .mapNotNull { adInfo ->
                            val adConfig = createAdConfig(
                                index,
                                data.loadMethod,
                                data.timeOut,
                                adInfo.platformId,
                                placementId,
                                adInfo.sdkAppId,
                                adInfo.sdkUnitId
                            )
                            
                            // createAdConfig must return a request whose ad is non-null; only
                            // platform ids 2001 and 2002 map to a loader, and other entries are
                            // dropped.
                            when (adConfig.ad!!.platformId) {
                                2001 -> AdMobAdLoader(adConfig)
                                2002 -> app.ads.facebook.FacebookAdLoader(adConfig)
                                else -> null
                            }?.also { index++ }
                        }
                    
                    // Appended to the loaders field, which the empty check and the dispatch below
                    // read.
                    loaders.addAll(loadables)
                }
                
                // 檢查是否有廣告加載器
                if (loaders.isEmpty()) {
                    // Reached when the placement has no entry, its adList is null or empty, or no
                    // entry has a supported platform; the message is the same in every case.
                    listener.onError(AdLoadError.create(
                        AdModel(uniqueId, -1, data?.loadMethod ?: 0, adType, 0, placementId, "", ""),
                        errorMsg = "AdChainData data is null."
                    ))
                    return
                }
                
                // 執行廣告加載
                when (data!!.loadMethod) {
                    // Load method 1 is sequential: every loader shares one FallbackAdListener, but
                    // only the first one is started here.
                    1 -> {
                        // 降級策略：依序加載
                        @Suppress("UNCHECKED_CAST")
                        val fallbackListener = FallbackAdListener(loaders, listener as AdLifecycleListener<Ad2>)
                        loaders.forEach { it.setLoadListener(fallbackListener) }
                        // Index 0 exists because the empty case returned above.
                        loaders[0].loadAd()
                        // Kept so the active request listener can be reached after execute
                        // returns.
                        requestListener = fallbackListener
                    }
                    else -> {
                        // 同時加載所有廣告
                        @Suppress("UNCHECKED_CAST")
                        val strategyListener = AdStrategySelector(
                            loaders.size,
                            data.loadMethod,
                            data.timeOut,
                            listener as AdLifecycleListener<Ad2>
                        )
                        // Any other method starts every loader at once, all reporting to one
                        // AdStrategySelector sized to the loader count and given the load method
                        // and timeout.
                        loaders.forEach {
                            it.setLoadListener(strategyListener)
                            // setLoadListener precedes loadAd for each loader, so a callback from
                            // a fast load already has a listener to reach.
                            it.loadAd()
                        }
                        requestListener = strategyListener
                    }
                }
            }
        })
    }
    
    /**
     * 準備工作（子類可重寫）
     */
    open fun onPrepare() {}
    
    /**
     * 創建廣告配置（子類必須實現）
     * @param index 索引
     * @param loadMethod 加載方法
     * @param timeout 超時時間
     * @param platformId 平台ID
     * @param placementId 廣告位ID
     * @param sdkAppId 應用ID
     * @param sdkUnitId 廣告單元ID
     * @return 廣告請求
     */
    abstract fun createAdConfig(
        index: Int,
        loadMethod: Int,
        timeout: Long,
        platformId: Int,
        placementId: String,
        sdkAppId: String,
        sdkUnitId: String
    ): BaseAdRequest
}
