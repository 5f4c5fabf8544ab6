package ad.core

import android.content.Context
import app.ads.init.callback.InitCallback

/**
 * 廣告平台 SDK 初始化器接口
 * 定義初始化廣告 SDK 的基本操作
 */
interface SdkInitializer {
    
    /**
     * 初始化廣告 SDK
     * @param context 上下文
     * @param appId 應用ID
     * @param callback 初始化回調
     */
    fun load(context: Context, appId: String?, callback: InitCallback?)
}
