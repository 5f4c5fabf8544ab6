/*
 * Wraps a rewarded-ad listener so that each event reaches the wrapped listener first and then goes
 * to AdListenerDispatcher with the matching event code. For example, onShown sends code 14, and
 * onReward sends code 17 plus the reward.
 */
package app.ads.listener.logging

import ad.model.AdLoadError
import app.ads.listener.RewardAdListener

internal class RewardAdListenerWrapper(private val listener: RewardAdListener<ad.model.RewardedAd2>) : RewardAdListener<ad.model.RewardedAd2> {
  override fun onShown(ad: ad.model.RewardedAd2) {
    listener.onShown(ad)
    AdListenerDispatcher.dispatch(this, 14, ad)
  }

  override fun onClicked(ad: ad.model.RewardedAd2) {
    listener.onClicked(ad)
    AdListenerDispatcher.dispatch(this, 15, ad)
  }

  override fun onLoaded(ad: ad.model.RewardedAd2) {
    listener.onLoaded(ad)
    AdListenerDispatcher.dispatch(this, 12, ad)
  }

  override fun onClosed(ad: ad.model.RewardedAd2) {
    listener.onClosed(ad)
    AdListenerDispatcher.dispatch(this, 16, ad)
  }

  override fun onReward(ad: ad.model.RewardedAd2, reward: Any?) {
    listener.onReward(ad, reward)
    // The reward goes in as the second param, which the dispatcher reads as params[1] for code 17.
    AdListenerDispatcher.dispatch(this, 17, ad, reward)
  }

  override fun onRequested(ad: ad.model.RewardedAd2) {
    listener.onRequested(ad)
    AdListenerDispatcher.dispatch(this, 11, ad)
  }

  override fun onReady() {
    listener.onReady()
    // No params are sent, which matches code 9 because that case reads nothing from params.
    AdListenerDispatcher.dispatch(this, 9)
  }

  override fun onError(adError: AdLoadError<ad.model.Ad2>) {
    listener.onError(adError)
    AdListenerDispatcher.dispatch(this, 13, adError)
  }
}
