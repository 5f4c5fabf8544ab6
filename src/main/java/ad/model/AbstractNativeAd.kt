package ad.model

/**
 * 抽象原生廣告類
 * 用於以原生廣告形式展示的廣告
 */
abstract class AbstractNativeAd(
    uniqueId: String,
    adStep: Int,
    loadMethod: Int,
    platformId: Int,
    unitId: String,
    sdkAppId: String,
    sdkUnitId: String
) : AbstractAd(uniqueId, adStep, loadMethod, 2, platformId, 
               unitId, sdkAppId, sdkUnitId), NativeAdMarker
