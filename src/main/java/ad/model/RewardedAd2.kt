package ad.model

import android.app.Activity

/**
 * 激勵廣告接口
 */
interface RewardedAd2 : Ad2 {
    
    /**
     * 展示廣告
     * @param activity Activity 上下文
     * @param autoLoadNext 是否自動加載下一個廣告
     * @param listener 廣告展示回調
     */
    fun show(
        activity: Activity, 
        autoLoadNext: Boolean, 
        listener: ((Boolean) -> Unit)?
    )
}
