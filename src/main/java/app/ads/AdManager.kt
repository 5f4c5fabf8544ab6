/*
 * Holds process-wide ad state in one lazily created instance: the app id, start and
 * personalization flags, the current config and one SDK initializer per network. AdConfig bundles
 * the callbacks and an AdGate that decides, per ad type, whether an ad may run.
 */
package app.ads

import ad.core.SdkInitializer
import ad.model.InterstitialAd2
import ad.model.ViewAd
import app.ads.facebook.AudienceNetworkInitializer
import app.ads.init.callback.InitResultListener
import app.ads.listener.InterstitialAdListener
import app.ads.listener.ViewAdListener
import app.ads.loader.AdMobInitializer

class AdManager private constructor() {

    var appId: String? = null
    var started: Boolean = false
    var personalized: Boolean = false
    var config: AdConfig? = null
    // Initializers keyed by ad network id
    val sdkInitializers: LinkedHashMap<Int, SdkInitializer> = LinkedHashMap<Int, SdkInitializer>().apply {
        // LinkedHashMap keeps insertion order, so iterating the map visits 2001 before 2002.
        put(2001, AdMobInitializer())
        put(2002, AudienceNetworkInitializer())
    }

    companion object {
        @Volatile
        private var instance: AdManager? = null

        fun getInstance(): AdManager {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside the lock stops two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: AdManager().also { instance = it }
            }
        }
    }

    interface AdGate {
        fun allows(adType: Int): Boolean
    }

    class AdConfig{
        var enabled: Boolean = false
        var appId: String? = null
        var initListener: InitResultListener? = null
        var nativeHandler: ViewAdListener<ViewAd>? = null
        var interstitialHandler: InterstitialAdListener<InterstitialAd2>? = null
        var gate: AdGate? = null
    }
}
