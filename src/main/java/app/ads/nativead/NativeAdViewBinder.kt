/*
 * Builds and fills native ad views for AdMob ads from a ViewBinder configuration. createView
 * inflates the configured layout, and bind receives that view, wraps its child views in a
 * NativeViewHolder, fills them from the UnifiedNativeAd and registers each with a
 * UnifiedNativeAdView. When the view is an AdContainer, its first child is moved under that AdMob
 * view, so AdMob's view sits between the container and the inflated content.
 */
package app.ads.nativead

import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.util.Log
import android.view.ViewGroup
import app.ads.AdContainer
import app.ads.RatioFrameLayout
import ad.nativead.binder.NativeViewFactory
import ad.nativead.binder.NativeViewHolder
import ad.nativead.binder.ViewBinder
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdViewBinder(private val binderConfig: ViewBinder) : NativeViewFactory<AdMobNativeAd> {
    override fun createView(context: Context, viewGroup: ViewGroup?): View {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        viewGroup?.removeAllViews()
        return LayoutInflater.from(context).inflate(binderConfig.layoutId, viewGroup, false)
    }

    override fun bind(adView: View, nativeAd: AdMobNativeAd): NativeViewHolder {
        val nativeViewHolder = NativeViewHolder.create(adView, binderConfig)
        val unifiedNativeAd = nativeAd.unifiedNativeAd
        // Without a unified ad the holder comes back unfilled and no AdMob view is built.
        if (unifiedNativeAd != null) {
            val context = nativeViewHolder.mainView.context
            val unifiedAdView = UnifiedNativeAdView(context)
            val mediaView = MediaView(unifiedAdView.context)
            // The main image is replaced by the AdMob media view
            NativeViewFactory.replaceView(nativeViewHolder.mainImageView, RatioFrameLayout(context).also { it.addView(mediaView) })
            // Later users of the holder get the MediaView, not the replaced image view.
            nativeViewHolder.mainImageView = mediaView
            unifiedAdView.mediaView = mediaView
            if (nativeViewHolder.iconImageView != null) {
                // With no icon the view is hidden and left unregistered with AdMob.
                nativeViewHolder.iconImageView?.visibility = if (unifiedNativeAd.icon == null) View.GONE else View.VISIBLE
                val image = unifiedNativeAd.icon
                if (image != null) {
                    nativeViewHolder.iconImageView?.setImageDrawable(image.drawable)
                    unifiedAdView.setIconView(nativeViewHolder.iconImageView)
                }
            }

            if (nativeViewHolder.titleView != null) {
                // A RemoteException is logged and clears the text, but the view is still
                // registered.
                nativeViewHolder.titleView?.text = try { unifiedNativeAd.headline } catch (e: RemoteException) { Log.e("NativeAdViewBinder", "", e); null }
                unifiedAdView.headlineView = nativeViewHolder.titleView
            }
            if (nativeViewHolder.descriptionView != null) {
                nativeViewHolder.descriptionView?.text = try { unifiedNativeAd.body } catch (e: RemoteException) { Log.e("NativeAdViewBinder", "", e); null }
                unifiedAdView.bodyView = nativeViewHolder.descriptionView
            }
            if (nativeViewHolder.callToActionView != null) {
                nativeViewHolder.callToActionView?.text = try { unifiedNativeAd.callToAction } catch (e: RemoteException) { Log.e("NativeAdViewBinder", "", e); null }
                unifiedAdView.callToActionView = nativeViewHolder.callToActionView
            }
            if (nativeViewHolder.advertiserView != null) {
                nativeViewHolder.advertiserView?.text = try { unifiedNativeAd.advertiser } catch (e: RemoteException) { Log.e("NativeAdViewBinder", "", e); null }
                unifiedAdView.advertiserView = nativeViewHolder.advertiserView
            }

            // Move the container's content into the AdMob view
            if (adView is AdContainer) {
                // The AdMob view takes the container's id and fills it completely.
                unifiedAdView.id = adView.id
                unifiedAdView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Only the first child is moved; any others stay in the container beside the AdMob
                // view.
                adView.getChildAt(0).also {
                    adView.removeView(it)
                    unifiedAdView.addView(it)
                }
                adView.addView(unifiedAdView)
            }
            // Called after every asset view is registered.
            unifiedAdView.setNativeAd(unifiedNativeAd)
        }
        return nativeViewHolder
    }
}
