package ad.model

/**
 * 抽象廣告基類
 * 實現廣告的基本功能，支持展示和加載狀態管理
 */
abstract class AbstractAd(
    uniqueId: String,
    adStep: Int,
    loadMethod: Int,
    formatId: Int,
    platformId: Int,
    placementId: String,
    sdkAppId: String,
    sdkAdUnitId: String
) : AdModel(uniqueId, adStep, loadMethod, formatId, platformId, placementId, sdkAppId, sdkAdUnitId) {
    
    /** 廣告是否已加載完成 */
    @JvmField
    var loaded: Boolean = false
    
    /**
     * 展示廣告
     * 子類必須實現此方法
     */
    abstract fun show()
}
