/*
 * Keeps per-screen ad state in two lists. chainLoaders holds the chains started by attach, and
 * interstitialAds holds the ads their listener reports as loaded. show takes the earliest loaded
 * ad, shows it, and removes it in the close callback before running afterClose.
 */
package app.notify.history.core.ads

import android.app.Activity
import ad.model.InterstitialAd2
import app.ad.listener.DefaultAdListener
import app.ads.mediation.adapter.InterstitialAdChainLoader
import com.ralledex.freebooster.AppUtils

/**
 * The interstitial of one placement for a screen: attach starts its chain when the screen
 * opens, and show runs the screen's next step after the loaded ad closes, or at once when none
 * loaded (no fill, or ads removed).
 */
class AdController(private val placementId: String) {

    /** The chains started for this screen. */
    @JvmField
    val chainLoaders: MutableList<InterstitialAdChainLoader> = mutableListOf()

    /** The interstitials loaded and not shown yet. */
    @JvmField
    val interstitialAds: MutableList<InterstitialAd2> = mutableListOf()

    fun attach(activity: Activity) {
        // Each attach starts a new chain and adds it to chainLoaders, so calling attach twice runs
        // two chains for the same placement.
        val chain = AppUtils.interstitialLoader(activity, placementId, object : DefaultAdListener() {
            override fun onAdLoaded(ad: InterstitialAd2) {
                interstitialAds.add(ad)
            }
        })
        chainLoaders.add(chain)
        chain.execute()
    }

    fun show(activity: Activity, afterClose: Runnable) {
        // firstOrNull picks the ad loaded earliest. With none loaded, afterClose runs at once on
        // the calling thread.
        val ad = interstitialAds.firstOrNull()
        if (ad == null) {
            afterClose.run()
            return
        }
        ad.show(activity, false) {
            // Removed only when the ad reports closing, so a second show before then would pick
            // the same ad.
            interstitialAds.remove(ad)
            afterClose.run()
        }
    }
}
