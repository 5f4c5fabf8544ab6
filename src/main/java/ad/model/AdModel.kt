/*
 * Holds the fixed identity of one ad slot plus a free data slot. appId is read from AdManager when
 * the object is built, so AdManager must have its appId set first or construction throws.
 */
package ad.model

import app.ads.AdManager

/**
 * 廣告基礎數據模型類
 * 實現 Ad2 接口，封裝廣告的基本屬性
 */
open class AdModel(
    override val uniqueId: String,
    override val adStep: Int,
    override val loadMethod: Int,
    override val formatId: Int,
    override val platformId: Int,
    override val placementId: String,
    override val sdkAppId: String,
    override val sdkAdUnitId: String
) : Ad2 {
    
    /** 廣告屬性數據 */
    override var data: Any? = null
    
    /** 應用ID（自動從 AdManager 獲取） */
    val appId: String = AdManager.getInstance().appId!!
    
    /**
     * Lists every field except data.
     */
    override fun toString(): String {
        return "Ad(uniqueId='$uniqueId', adStep=$adStep, adLoadMethod=$loadMethod, adFormatId=$formatId, " +
                "adPlatformId=$platformId, placementId='$placementId', sdkAppId='$sdkAppId', " +
                "sdkAdUnitId='$sdkAdUnitId', appId='$appId')"
    }
}
