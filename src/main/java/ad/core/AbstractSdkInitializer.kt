package ad.core

/**
 * 抽象廣告 SDK 初始化器基類
 * 實現 SdkInitializer 接口，提供基礎的初始化狀態管理
 */
abstract class AbstractSdkInitializer : SdkInitializer {
    
    /** 是否已開始初始化 */
    @JvmField
    var started: Boolean = false
}
