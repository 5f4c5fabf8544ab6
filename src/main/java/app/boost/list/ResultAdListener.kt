/*
 * Interstitial ad listener bound to a result activity: a loaded ad is stored on the activity,
 * closing the ad reveals the result layout after a short delay, and a requested ad is reported
 * under a label chosen by the activity's concrete type.
 */
package app.boost.list

import android.view.View
import app.ad.listener.DefaultAdListener
import ad.model.InterstitialAd2
import com.ralledex.freebooster.ui.result.BatteryResultActivity
import com.ralledex.freebooster.ui.result.BoostResultActivity
import com.ralledex.freebooster.ui.result.CpuResultActivity
import com.ralledex.freebooster.ui.result.JunkResultActivity
import com.ralledex.freebooster.ui.result.ResultBaseActivity

class ResultAdListener(private val activity: ResultBaseActivity) : DefaultAdListener() {
    override fun onAdLoaded(ad: InterstitialAd2) {
        super.onAdLoaded(ad)
        activity.adHolder = ad
    }

    override fun onAdClosed(ad: InterstitialAd2) {
        // delay appearing for several ms
        activity.mResultCl.postDelayed(
            {
                // Runs 300 ms after the close callback, on the thread mResultCl posts to.
                activity.mResultCl.visibility = View.VISIBLE
            },
            300
        )
    }

    override fun onAdRequested(ad: InterstitialAd2) {
        super.onAdRequested(ad)
        // Only these four subclasses report; any other ResultBaseActivity sends no reportShow
        // call.
        when (activity) {
            is BoostResultActivity -> {
                ad.reportShow("boost")
            }
            is CpuResultActivity -> {
                ad.reportShow("cpu")
            }
            is BatteryResultActivity -> {
                ad.reportShow("battery")
            }
            is JunkResultActivity -> {
                ad.reportShow("junk")
            }
        }
    }
}
