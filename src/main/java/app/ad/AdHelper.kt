/*
 * Loads a native ad through NativeAdChainLoader and lends it to a RecyclerView adapter. A
 * successful load keeps the ad and makes the adapter rebind every row, and each ad row then gets a
 * view of it. Rows bound before either load method has stored an activity are left untouched. A
 * later successful load replaces the ad for the rows rebound after it.
 */
package app.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ad.model.Ad2
import ad.model.ViewAd
import ad.nativead.binder.DefaultViewBinders
import app.ad.listener.DefaultAdEventListener
import app.ads.mediation.adapter.NativeAdChainLoader
import app.notification2.ViewIds
import com.ralledex.freebooster.AppUtils

/**
 * The native ad of a notification list. The list's ad rows (notifications flagged deleted) hand
 * their ll_ad / ll_ad_loading layouts here: the loading layout shows until the ad has loaded, then
 * the ad's view takes the ad layout; with no ad the row stays empty.
 */
class AdHelper(
    private val adapter: RecyclerView.Adapter<*>,
    private val placementId: String,
    private val otherPlacementId: String,
    extraPlacementId: String
) {
    private var activity: Activity? = null
    private var ad: ViewAd? = null

    /** Loads the list's native ad; rows already bound are drawn again once it has loaded. */
    fun addAdToAdapter(activity: Activity) = load(activity, placementId)

    /** Loads the native ad of the other platform's placement. */
    fun updateOtherPlatformAdId(activity: Activity) = load(activity, otherPlacementId)

    fun onDeletedAdvertisingViewBinded(holder: RecyclerView.ViewHolder) {
        val activity = activity ?: return
        updateOtherPlatformAd(holder.itemView.findViewById(ViewIds.ll_ad), holder.itemView.findViewById(ViewIds.ll_ad_loading), activity)
    }

    fun updateOtherPlatformAd(adLayout: ViewGroup, adLoadingLayout: View, activity: Activity) {
        val ad = ad
        adLoadingLayout.visibility = if (ad == null) View.VISIBLE else View.GONE
        if (ad != null) {
            // Clearing first keeps a rebound or recycled row to a single ad view.
            adLayout.removeAllViews()
            // A view is requested from the ad on every bind, with the row's ad layout as its
            // parent.
            adLayout.addView(ad.createView(activity, adLayout))
        }
    }

    private fun load(activity: Activity, id: String) {
        this.activity = activity
        NativeAdChainLoader(activity, id, DefaultViewBinders.defaultBinder, AppUtils.loggingViewAdListener(object : DefaultAdEventListener() {
            override fun onAdLoaded(ad: Ad2) {
                // The cast throws if the chain reports an ad that is not a ViewAd.
                this@AdHelper.ad = ad as ViewAd
                adapter.notifyDataSetChanged()
            }
        })).execute()
    }
}
