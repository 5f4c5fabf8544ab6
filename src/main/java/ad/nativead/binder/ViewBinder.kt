package ad.nativead.binder

/**
 * Resource ids of one native ad layout. Every id except layoutId names a view inside that layout.
 */
data class ViewBinder(
    val layoutId : Int,//布局ID
    val mainImageId : Int,//主图
    val iconImageId : Int,//ICON
    val titleId : Int,//标题ID
    val descriptionId : Int,//描述
    val callToActionId : Int,//行动按钮文字
    val adOptionsId : Int,//关闭按钮
    val advertiserId : Int,//品牌
    val interactionViewIds : List<Int>,
    val nativeTemplateStyle : NativeTemplateStyle? = null,
)
