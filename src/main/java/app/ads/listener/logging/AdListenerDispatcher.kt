/*
 * Routes ad lifecycle events to handlers configured on the AdManager singleton. The listener's
 * type picks a handler from the config, and an integer event code picks which handler method gets
 * the positional params.
 */
package app.ads.listener.logging

import ad.core.ViewContainer
import ad.model.AdLoadError
import app.ads.listener.AdLifecycleListener
import app.ads.listener.AdPlaceListener
import app.ads.listener.BannerAdListener
import app.ads.listener.InterstitialAdListener
import app.ads.listener.RewardAdListener
import app.ads.listener.ViewAdListener
import app.ads.AdManager

object AdListenerDispatcher {

  /**
   * 按事件码把事件分发给配置中与该监听器类型对应的监听器
   */
  fun <Ad : ad.model.Ad2> dispatch(listener: AdLifecycleListener<Ad>, code: Int, vararg params: Any?) {
    // The config must be set before any dispatch; if it is null, this line throws.
    val config = AdManager.getInstance().config!!
    // Returns without dispatching when no handler matches or the configured handler is not an
    // AdLifecycleListener. Listener types not listed here throw instead.
    val handler = when (listener) {
      is ViewAdListener<*> -> config.nativeHandler as? AdLifecycleListener<Ad>
      is BannerAdListener<*> -> null
      is InterstitialAdListener<*> -> config.interstitialHandler as? AdLifecycleListener<Ad>
      is RewardAdListener<*> -> null
      else -> throw IllegalArgumentException("Do not support ${listener::class.java
          .simpleName}")
    } ?: return
    when (code) {
      14 -> handler.onShown((params[0] as Ad))
      15 -> handler.onClicked((params[0] as Ad))
      12 -> handler.onLoaded((params[0] as Ad))
      16 -> handler.onClosed((params[0] as Ad))
      // Codes 17 and 10 need an extra capability, so they are skipped silently when the handler is
      // not a RewardAdListener or an AdPlaceListener.
      17 -> (handler as? RewardAdListener<ad.model.RewardedAd2>)?.onReward(
          params[0] as ad.model.RewardedAd2,
          params[1]
      )
      11 -> handler.onRequested((params[0] as Ad))
      13 -> handler.onError((params[0] as AdLoadError<ad.model.Ad2>))
      10 -> (handler as? AdPlaceListener)?.onPlaceholderReady((params[0] as ViewContainer))
      9 -> handler.onReady()
    }
  }

}
