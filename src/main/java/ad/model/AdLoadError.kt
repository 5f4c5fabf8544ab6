/*
 * Holds the outcome of one failed ad load: the failing ad when known, a numeric code and an
 * optional message, all read-only. Because T is declared out, an error made for a concrete ad type
 * such as AdMobNativeAd can be passed where listeners expect AdLoadError<Ad2>.
 */
package ad.model

/**
 * 廣告加載錯誤信息類
 * @param target 加載失敗的廣告實例
 * @param errorCode 錯誤代碼
 * @param errorMsg 錯誤消息
 */
class AdLoadError<out T : Ad2> private constructor(
    val target: T?,
    val errorCode: Int,
    val errorMsg: String?
) {
    
    override fun toString(): String {
        return "AdError(target=$target, errorCode=$errorCode, errorMsg=$errorMsg)"
    }
    
    /**
     * The constructor is private, so create is the only way to build an error; errorCode defaults
     * to -1, and errorMsg has no default.
     */
    companion object {
        
        /**
         * 創建錯誤對象的便捷方法
         * @param target 廣告實例，默認為 null
         * @param errorCode 錯誤碼，默認為 -1
         * @param errorMsg 錯誤信息
         * @return AdError 實例
         */
        fun <T : Ad2> create(
            target: T? = null, 
            errorCode: Int = -1, 
            errorMsg: String?
        ): AdLoadError<T> {
            return AdLoadError(target, errorCode, errorMsg)
        }
    }
}
