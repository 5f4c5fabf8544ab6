/*
 * Supplies one shared ViewBinder that maps the medium template layout to its media, icon, text,
 * call-to-action, options and advertiser view IDs.
 */
package ad.nativead.binder

import app.ads.IdRes
import app.ads.LayoutRes

object DefaultViewBinders {

    /**
     * Every caller shares this one instance, and it sets no interaction view IDs.
     */
    val defaultBinder = ViewBinder(
        layoutId = LayoutRes.gnt_medium_template_view,
        mainImageId = IdRes.lib_ad_media_view,
        iconImageId = IdRes.lib_ad_icon,
        titleId = IdRes.lib_ad_primary,
        descriptionId = IdRes.lib_ad_body,
        callToActionId = IdRes.lib_ad_cta,
        adOptionsId = IdRes.lib_ad_options,
        advertiserId = IdRes.lib_ad_secondary,
        interactionViewIds = mutableListOf<Int>(),
    )
}
