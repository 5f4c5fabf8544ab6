/*
 * Loads and shows one AdMob rewarded ad, reporting to the listener typed by BaseRewardedAd. show()
 * reports the request and loads the ad with loadCallback, which passes on only the first result.
 * show(activity, needForeground, callback) then displays the loaded ad through rewardedCallback.
 * That callback forwards the reward, the opening and the closing, and answers the caller's
 * callback.
 */
package app.ads.rewarded

import android.app.Activity
import android.os.Bundle
import ad.rewarded.view.BaseRewardedAd
import app.ads.AdManager
import ad.model.AdLoadError
import ad.request.RewardedRequest
import app.lifecycle.AppContextHolder
import app.lifecycle.ActivityTracker
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * One RewardedAd per instance: show() loads it, and show(activity, needForeground, callback)
 * displays it.
 */
class AdMobRewardedAd(request: RewardedRequest) : BaseRewardedAd(request) {

    // Google's sample ad unit replaces the configured one while the flag is set
    private val rewardedAd = RewardedAd(context, if (AppContextHolder.getInstance().ready) { "ca-app-pub-3940256099942544/5224354917" } else sdkAdUnitId)
    private val loadCallback = object : RewardedAdLoadCallback() {
        override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
            if (loaded) return
            // The first load result wins; a later success or failure is not reported.
            loaded = true
            // Unlike the native ad, both AdMob's code and its message are passed on.
            rewardAdListener.onError(AdLoadError.create(this@AdMobRewardedAd, adError.code, adError.message))
        }

        override fun onRewardedAdLoaded() {
            if (loaded) return
            loaded = true
            rewardAdListener.onLoaded(this@AdMobRewardedAd)
        }
    }

    override fun show(activity: Activity, needForeground: Boolean, callback: ((Boolean) -> Unit)?) {
        // Stored before the checks, so even a call that reports false replaces the callback an
        // earlier show left.
        this.resultCallback = callback
        // With needForeground set, the ad is shown only when ActivityTracker reports state 3 for
        // the activity; otherwise false is reported at once.
        if (needForeground && ActivityTracker.getActivityState(activity) != 3) { callback?.invoke(false); return }
        // An ad that has not finished loading reports false; true comes only from
        // onRewardedAdClosed.
        if (rewardedAd.isLoaded) rewardedAd.show(activity, rewardedCallback) else callback?.invoke(false)
    }

    /**
     * resultCallback is read when each event fires, so the answer goes to the callback of the most
     * recent show call.
     */
    private val rewardedCallback: RewardedAdCallback = object : RewardedAdCallback() {
        // The AdMob RewardItem is handed to onReward as it is.
        override fun onUserEarnedReward(rewardItem: RewardItem) { rewardAdListener.onReward(this@AdMobRewardedAd, rewardItem) }
        // A failed show reports false, as show does for an ad that is not loaded.
        override fun onRewardedAdFailedToShow(adError: AdError) { resultCallback?.invoke(false) }
        override fun onRewardedAdOpened() { rewardAdListener.onShown(this@AdMobRewardedAd) }
        // Closing reports true whether or not a reward was earned.
        override fun onRewardedAdClosed() { rewardAdListener.onClosed(this@AdMobRewardedAd); resultCallback?.invoke(true) }
    }

    override fun show() {
        // onRequested is reported before the load is sent, whatever the personalization setting.
        rewardAdListener.onRequested(this)
        val adRequest = AdRequest.Builder()
        // Ask for non-personalized ads
        if (!AdManager.getInstance().personalized) {
            val bundle = Bundle()
            bundle.putString("npa", "1")
            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        }
        // Only this method loads; calling show(activity, ...) before a load has finished makes it
        // report false.
        rewardedAd.loadAd(adRequest.build(), loadCallback)
    }
}
