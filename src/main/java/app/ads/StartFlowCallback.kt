package app.ads

import app.privacy.ui.SplashFragment
import com.ralledex.freebooster.StartActivity

class StartFlowCallback(private val activity: StartActivity): SplashFragment.SplashListener{
    override fun onDelayFinished() {
        // This is set before the check, so a later SplashAdListener.onLoaded can open main itself.
        activity.launched = true
        if (!activity.needPrivacy) {
            val splashAd = activity.splashAd
            // A null or unloaded ad defers opening to the ad callback.
            if (splashAd != null && splashAd.isAdLoaded) {
                StartActivity.openMainAndFinish(activity)
            }
        }
    }

    override fun onLoadingComplete() {
        StartActivity.openMainAndFinish(activity)
    }
}
