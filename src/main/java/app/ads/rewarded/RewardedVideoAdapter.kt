/*
 * Adapts the Audience Network rewarded video ad to BaseRewardedAd. The no-argument show reports a
 * request and starts loading. The SDK listener turns SDK callbacks into rewardAdListener events.
 * The show that takes an activity displays a loaded ad and stores a callback that the close event
 * later completes with true.
 */
package app.ads.rewarded

import android.app.Activity
import ad.model.AdLoadError
import ad.request.RewardedRequest
import ad.rewarded.view.BaseRewardedAd
import app.lifecycle.ActivityTracker
import app.lifecycle.AppContextHolder
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

internal class RewardedVideoAdapter(rac: RewardedRequest) : BaseRewardedAd(rac) {
  /**
   * When AppContextHolder.getInstance().ready is true, the placement id gets a fixed tag and "#" in
   * front of the unit id. Otherwise the unit id is used as it is.
   */
  private val rewardedAd = RewardedVideoAd(
      context,
      "${if (AppContextHolder.getInstance().ready) "VID_HD_9_16_39S_APP_INSTALL#" else ""}${rac.ad.sdkAdUnitId}")
  private val loadConfig = rewardedAd.buildLoadAdConfig()
      .withAdListener(object : RewardedVideoAdListener {
        override fun onAdLoaded(ad: Ad?) {
          // The loaded flag lets only the first of onAdLoaded or onError report, so a load
          // produces at most one onLoaded or onError.
          if (!loaded) {
            loaded = true
            rewardAdListener.onLoaded(this@RewardedVideoAdapter)
          }
        }

        override fun onAdClicked(ad: Ad?) {
          rewardAdListener.onClicked(this@RewardedVideoAdapter)
        }

        override fun onError(ad: Ad?, error: AdError) {
          if (!loaded) {
            loaded = true
            rewardAdListener.onError(
                AdLoadError.create(this@RewardedVideoAdapter, error.errorCode, error.errorMessage)
            )
          }
        }

        // The SDK's impression log is the point reported to listeners as shown.
        override fun onLoggingImpression(ad: Ad?) {
          rewardAdListener.onShown(this@RewardedVideoAdapter)
        }

        override fun onRewardedVideoClosed() {
          rewardAdListener.onClosed(this@RewardedVideoAdapter)
          // Only a close completes the show callback with true. The reward comes separately
          // through onRewardedVideoCompleted, with a null reward value.
          resultCallback?.invoke(true)
        }

        override fun onRewardedVideoCompleted() {
          rewardAdListener.onReward(this@RewardedVideoAdapter, null)
        }

      })
      .build()

  override fun show(activity: Activity, needForeground: Boolean, callback: ((Boolean) ->
  Unit)?) {
    resultCallback = callback
    when {
      // When needForeground is set and the activity state is not 3, this reports false and shows
      // nothing.
      needForeground && ActivityTracker.getActivityState(activity) != 3 ->
        callback?.invoke(false)

      !rewardedAd.isAdLoaded || rewardedAd.isAdInvalidated -> callback?.invoke(false)
      else -> rewardedAd.show()
    }
  }

  /**
   * Reports onRequested before loading starts. The load outcome then arrives through the listener
   * attached to loadConfig.
   */
  override fun show() {
    rewardAdListener.onRequested(this)
    rewardedAd.loadAd(loadConfig)
  }
}
