package ad.model

/**
 * 原生廣告標記接口
 * 用於標識原生廣告形式
 */
interface NativeAdMarker : Ad2
