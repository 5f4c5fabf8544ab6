package ad.model

import android.app.Activity

/**
 * 激勵廣告接口
 */
interface RewardedAd2 : Ad2 {
    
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
}
