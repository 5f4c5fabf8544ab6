/*
 * Base for native ads that build their own view: it copies the request ad's identifying fields
 * into AbstractViewAd. createView then inflates the subclass factory's layout, wraps it in an
 * AdContainer and binds this ad to that container.
 */
package ad.nativead.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.AdContainer
import ad.model.AbstractViewAd
import ad.model.ViewAd
import app.ads.listener.ViewAdListener
import ad.request.NativeRequest
import ad.nativead.binder.NativeViewFactory
import app.lifecycle.AppContextHolder

abstract class AbstractNativeAdView<T : AbstractViewAd>(
    val nac: NativeRequest
) : AbstractViewAd(
    uniqueId = nac.ad.uniqueId,
    adStep = nac.ad.adStep,
    loadMethod = nac.ad.loadMethod,
    platformId = nac.ad.platformId,
    unitId = nac.ad.placementId,
    sdkAppId = nac.ad.sdkAppId,
    sdkUnitId = nac.ad.sdkAdUnitId,
) {
    /**
     * Uses the application context from AppContextHolder, not the Activity passed to createView.
     */
    val context: Context = AppContextHolder.getInstance().mContext
    /**
     * The cast runs on first access and fails there if nac.listener is not a ViewAdListener.
     */
    val listener : ViewAdListener<ViewAd> by lazy{ nac.listener as ViewAdListener<ViewAd> }

    /**
     * Reading the abstract viewFactory lazily defers it until after subclass initialization, when
     * the overriding value is set.
     */
    protected val viewHolder: NativeViewFactory<T> by lazy { viewFactory }
    override fun createView(activity: Activity, group: ViewGroup): View {
        val adView = AdContainer(context, viewHolder.createView(context, group))
        // bind receives the AdContainer rather than the inflated child.
        viewHolder.bind(adView, this as T)
        return adView
    }

    abstract val viewFactory: NativeViewFactory<T>
}
