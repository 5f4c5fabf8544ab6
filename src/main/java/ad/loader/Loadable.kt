package ad.loader

import ad.model.Ad2
import app.ad.strategy.AdRequestListener

/**
 * 廣告加載能力接口
 * 定義廣告加載的標準操作
 */
interface Loadable : Ad2 {
    
    /**
     * 加載廣告
     */
    fun loadAd()
    
    /**
     * 設置加載監聽器
     * @param onLoadDelegateListener 廣告請求監聽器
     */
    fun setLoadListener(onLoadDelegateListener: AdRequestListener)
}
