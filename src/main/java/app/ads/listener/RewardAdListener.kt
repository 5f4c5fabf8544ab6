/*
 * Adds a reward event to the shared ad lifecycle events; the reward value is untyped.
 */
package app.ads.listener

interface RewardAdListener<Ad : ad.model.RewardedAd2> : AdLifecycleListener<Ad> {
  fun onReward(ad: Ad, reward: Any?)
}
