package ad.request

/**
 * 空廣告請求（佔位符）
 */
class NullAdRequest protected constructor() : BaseAdRequest(null, 0L, null, null)
