package ad.model

/**
 * 抽象橫幅廣告類
 * 用於以橫幅形式展示的廣告
 */
abstract class AbstractBannerAd(
    uniqueId: String,
    adStep: Int,
    loadMethod: Int,
    platformId: Int,
    unitId: String,
    sdkAppId: String,
    sdkUnitId: String
) : AbstractAd(uniqueId, adStep, loadMethod, 2, platformId, 
               unitId, sdkAppId, sdkUnitId), BannerAd
