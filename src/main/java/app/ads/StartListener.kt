/*
 * Handles PrivacyListener.onStart by enabling personalized ads, then creating a PermissionGuide
 * and sending message 1 to its handler; the guide's callback shows the guide interstitial if one
 * loaded, otherwise the loading fragment.
 */
package app.ads

import app.privacy.ui.PrivacyFragment
import app.permission.PermissionGuide
import com.ralledex.freebooster.StartActivity
import com.ralledex.freebooster.AppUtils

internal class StartListener(private val activity: StartActivity) : PrivacyFragment.PrivacyListener{
    override fun onStart() {
        AdManager.getInstance().personalized = true

        PermissionGuide(activity) {
            activity.privacyAdLoader?.destroyAd()

            val guideAd = activity.guideAd
            if (guideAd != null) {
                // The callback's Boolean is ignored; StartActivity.onLoadingFinished runs whatever
                // it reports.
                AppUtils.showInterstitial(guideAd, activity, false, { _: Boolean -> StartActivity.onLoadingFinished(activity) })
            } else {
                activity.showLoadingFragment()
            }
        }.handler.sendEmptyMessage(1)
    }
}
