package ad.model

/**
 * 抽象獎勵廣告類
 * 用於激勵視頻廣告
 */
abstract class AbstractRewardedAd(
    uniqueId: String,
    adStep: Int,
    loadMethod: Int,
    platformId: Int,
    unitId: String,
    sdkAppId: String,
    sdkUnitId: String
) : AbstractAd(uniqueId, adStep, loadMethod, 4, platformId,
               unitId, sdkAppId, sdkUnitId), RewardedAd2
