package ad.request

import android.app.Activity
import ad.model.Ad2
import app.ads.listener.AdLifecycleListener

/**
 * 基礎廣告請求類
 * 封裝單個廣告加載所需的所有參數
 */
sealed class BaseAdRequest(
    /** Activity 上下文 */
    val activity: Activity?,
    
    /** 超時時間 */
    @JvmField val timeOut: Long,
    
    /** 廣告實例 */
    open val ad: Ad2?,
    
    /** 廣告監聽器 */
    @JvmField var listener: AdLifecycleListener<*>?
)
