package ad.model

/**
 * 橫幅廣告標記接口
 * 用於標識橫幅廣告形式
 */
interface BannerAd : Ad2
