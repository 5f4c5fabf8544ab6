package ad.model

/**
 * 廣告接口
 * 定義所有廣告實例必須實現的基本屬性和方法
 */
interface Ad2 {
    
    /** 廣告步驟 */
    val adStep: Int
    
    /** 廣告唯一標識符 */
    val uniqueId: String
    
    /** 廣告屬性數據 */
    var data: Any?
    
    /** 加載方法 */
    val loadMethod: Int
    
    /** 廣告格式ID */
    val formatId: Int
    
    /** 廣告平台ID */
    val platformId: Int
    
    /** 廣告位ID */
    val placementId: String
    
    /** 平台應用ID */
    val sdkAppId: String
    
    /** 平台廣告單元ID */
    val sdkAdUnitId: String

    /** Banner size such as "300x250"; no config entry carries one, so a banner takes the default. */
    val sdkFormat: String?
        get() = null
}
