/*
 * Looks up each ad sub-view inside an inflated ad layout, using the IDs in a ViewBinder, and keeps
 * the results together so binding code can fill them in.
 */
package ad.nativead.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * mainImageView, iconImageView and adOptionsView are var and can be reassigned after creation; the
 * other views stay fixed.
 */
data class NativeViewHolder(
    val mainView: View,
    var mainImageView: View?, //视频引用
    var iconImageView: ImageView?,
    val titleView: TextView?, //标题
    val descriptionView: TextView?, //描述
    val callToActionView: TextView?, //行动呼唤
    var adOptionsView: View?, //关闭按钮
    val advertiserView: TextView?, //品牌名称
) {
    companion object {
        fun create(
            mainView: View,
            viewBinder: ViewBinder
        ): NativeViewHolder {
            // findViewById returns null when an ID is not in the layout, so a template may leave
            // out any sub-view and only mainView is sure to be non-null.
            val mainImageView = mainView.findViewById<View>(viewBinder.mainImageId)
            val iconImageView = mainView.findViewById<ImageView>(viewBinder.iconImageId)
            val titleTextView = mainView.findViewById<TextView>(viewBinder.titleId)
            val descriptionTextView = mainView.findViewById<TextView>(viewBinder.descriptionId)
            // Looked up as a TextView, so a Button, which extends TextView, also fits here.
            val callToActionButton = mainView.findViewById<TextView>(viewBinder.callToActionId)
            val adOptionsView = mainView.findViewById<View>(viewBinder.adOptionsId)
            val advertiserTextView = mainView.findViewById<TextView>(viewBinder.advertiserId)

            // The binder's layoutId, interactionViewIds and nativeTemplateStyle play no part in
            // the lookup.
            return NativeViewHolder(
                mainView = mainView,
                mainImageView = mainImageView,
                iconImageView = iconImageView,
                titleView = titleTextView,
                descriptionView = descriptionTextView,
                callToActionView = callToActionButton,
                adOptionsView = adOptionsView,
                advertiserView = advertiserTextView,
            )
        }
    }
}
