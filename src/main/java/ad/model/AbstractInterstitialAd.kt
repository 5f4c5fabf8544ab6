package ad.model

/**
 * 抽象插屏廣告類
 * 用於全屏展示的插屏廣告
 */
abstract class AbstractInterstitialAd(
    uniqueId: String,
    adStep: Int,
    loadMethod: Int,
    platformId: Int,
    unitId: String,
    sdkAppId: String,
    sdkUnitId: String
) : AbstractAd(uniqueId, adStep, loadMethod, 3, platformId,
               unitId, sdkAppId, sdkUnitId), InterstitialAd2
