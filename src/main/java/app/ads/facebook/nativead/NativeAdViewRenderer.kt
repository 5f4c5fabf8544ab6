/*
 * Builds and fills the view for a NativeAdAdapter. createView inflates the layout named by the
 * ViewBinder. bind copies the ad's texts onto the holder's views, swaps the image placeholders for
 * SDK MediaViews and registers the clickable views with the SDK ad. bind must run after the ad has
 * loaded, because it reads the ad's texts and attaches the MediaViews. When the root is an
 * AdContainer, bind also wraps its content in a NativeAdLayout and places an AdOptionsView.
 */
package app.ads.facebook.nativead

import ad.nativead.binder.NativeViewFactory
import ad.nativead.binder.NativeViewHolder
import ad.nativead.binder.ViewBinder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdContainer
import app.ads.RatioFrameLayout
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd

class NativeAdViewRenderer(private val viewBinder: ViewBinder)
    :NativeViewFactory<NativeAdAdapter> {

    override fun createView(context: Context, parent: ViewGroup?): View{
        // The parent is emptied and the new view is not attached to it, so the caller must add the
        // returned view itself.
        parent?.removeAllViews()
        return LayoutInflater.from(context).inflate(viewBinder.layoutId,parent,false)
    }

    override fun bind(
            root: View,
            ad: NativeAdAdapter
    ): NativeViewHolder{
        val viewHolder=NativeViewHolder.create(root,viewBinder)
        val nativeAd=ad.nativeAd
        val context=viewHolder.mainView.context
        // Dropping any earlier registration first lets the same ad be bound again to a fresh
        // layout.
        nativeAd.unregisterView()

        val mainMediaView=MediaView(context)
        // The main image placeholder is replaced by the MediaView inside a RatioFrameLayout. The
        // holder then points at the MediaView, so later lookups reach the SDK view.
        viewHolder.mainImageView?.apply {
            val container=RatioFrameLayout(context)
            container.addView(mainMediaView)
            NativeViewFactory.replaceView(this,container)
            viewHolder.mainImageView=mainMediaView
        }

        val iconMediaView=MediaView(context)
        // The icon placeholder is swapped for the icon MediaView in the layout.
        viewHolder.iconImageView?.apply {
            NativeViewFactory.replaceView(this,iconMediaView)
            viewHolder.iconImageView=this
        }
        viewHolder.titleView?.text=nativeAd.getAdvertiserName()
        viewHolder.descriptionView?.text=nativeAd.getAdBodyText()
        viewHolder.callToActionView?.apply {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            visibility=if(nativeAd.hasCallToAction()){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            text=nativeAd.getAdCallToAction()
        }
        viewHolder.advertiserView?.text=nativeAd.getSponsoredTranslation()

        val adView=viewHolder.mainView
        // The list is created only when the first configured id is found, so it stays null if no
        // ids are configured or none exist in the view. For ids a and b where only a is present,
        // the list holds just a.
        var interactionViews: MutableList<View>?=null
        viewBinder.interactionViewIds.forEach { id->
            adView.findViewById<View>(id)?.apply{
                (interactionViews?:(ArrayList<View>().also{interactionViews=it}))+=this
            }
        }
        interactionViews?.apply {
            // Registration falls through three tiers: the configured interaction views, else the
            // call-to-action view alone, else the overload without a click list. A NativeAdBase
            // that is neither NativeAd nor NativeBannerAd is not registered.
            when(nativeAd){
                is NativeAd->{
                    nativeAd.registerViewForInteraction(adView,mainMediaView,iconMediaView,this)
                }
                is NativeBannerAd->{
                    nativeAd.registerViewForInteraction(adView,iconMediaView,this)
                }
            }
        }?:run{
            // Without configured interaction views only the call-to-action is clickable
            viewHolder.callToActionView?.apply {
                when(nativeAd){
                    is NativeAd->{
                        nativeAd.registerViewForInteraction(adView,mainMediaView,iconMediaView,listOf(this))
                    }
                    is NativeBannerAd->{
                        nativeAd.registerViewForInteraction(adView,iconMediaView,listOf(this))
                    }
                }
            }?:run{
                when(nativeAd){
                    is NativeAd->{
                        nativeAd.registerViewForInteraction(adView,mainMediaView,iconMediaView)
                    }
                    is NativeBannerAd->{
                        nativeAd.registerViewForInteraction(adView,iconMediaView)
                    }
                }
            }
        }

        // Only an AdContainer root gets the NativeAdLayout wrapper and the AdOptionsView; other
        // roots keep the inflated adOptionsView placeholder.
        if(root is AdContainer){
            // The container's first child is moved into a NativeAdLayout, and that layout is put
            // back into the container. The same layout is then passed to the AdOptionsView
            // constructor.
            val content=root.getChildAt(0)
            root.removeView(content)

            val adLayout=NativeAdLayout(context)
            adLayout.addView(content)
            root.addView(adLayout)

            val adOptionsView=AdOptionsView(context, nativeAd, adLayout)
            NativeViewFactory.replaceView(viewHolder.adOptionsView,adOptionsView)
            viewHolder.adOptionsView=adOptionsView
        }
        return viewHolder
    }
}
