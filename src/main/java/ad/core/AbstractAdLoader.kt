package ad.core

/**
 * 抽象廣告加載器基類
 * 實現 AdLoader2 接口，提供基礎的加載狀態管理
 */
abstract class AbstractAdLoader : AdLoader2 {
    
    /** 廣告是否已加載完成 */
    @JvmField
    var loaded: Boolean = false
}
