package ad.model

/**
 * 抽象視圖廣告類
 * 用於以原生視圖形式展示的廣告
 */
abstract class AbstractViewAd(
    uniqueId: String,
    adStep: Int,
    loadMethod: Int,
    platformId: Int,
    unitId: String,
    sdkAppId: String,
    sdkUnitId: String
) : AbstractAd(uniqueId, adStep, loadMethod, 1, platformId,
               unitId, sdkAppId, sdkUnitId), ViewAd
