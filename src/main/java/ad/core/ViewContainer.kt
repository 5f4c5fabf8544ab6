package ad.core

import android.view.ViewGroup

/**
 * 視圖容器接口
 * 用於將廣告視圖添加到容器中
 */
interface ViewContainer {
    
    /**
     * 將廣告視圖添加到父容器
     * @param container 父容器
     */
    fun attachTo(container: ViewGroup?)
}
