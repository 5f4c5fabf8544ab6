package ad.model

import android.app.Activity

/**
 * 插屏廣告接口
 */
interface InterstitialAd2 : Ad2 {
    
    /**
     * 展示廣告
     * @param activity Activity 上下文
     * @param needForeground 是否只在 Activity 處於前台時展示
     * @param listener 廣告展示回調
     */
    fun show(
        activity: Activity, 
        needForeground: Boolean, 
        listener: ((Boolean) -> Unit)?
    )
    
    /**
     * 廣告是否已加載
     * @return true 已加載，false 未加載
     */
    val isAdLoaded: Boolean

    /** Records the scene the ad is shown in; the analytics events log it as "from". */
    fun reportShow(scene: String) {
        data = scene
    }
}
