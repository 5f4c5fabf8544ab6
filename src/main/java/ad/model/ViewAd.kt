package ad.model

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * 視圖廣告接口
 * 用於以原生視圖形式展示的廣告
 */
interface ViewAd : Ad2 {
    
    /**
     * 創建廣告視圖
     * @param activity Activity 上下文
     * @param parent 父容器
     * @return 廣告視圖
     */
    fun createView(activity: Activity, parent: ViewGroup): View?
}
