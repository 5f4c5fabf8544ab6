package ad.core

import android.content.Context
import app.ads.init.callback.InitCallback

/**
 * 廣告加載器核心接口
 * 定義廣告加載的基本操作
 */
interface AdLoader2 {
    
    /**
     * 加載廣告
     * @param context 上下文
     * @param adUnitId 廣告單元ID
     * @param callback 初始化回調
     */
    fun load(context: Context, adUnitId: String?, callback: InitCallback?)
}
