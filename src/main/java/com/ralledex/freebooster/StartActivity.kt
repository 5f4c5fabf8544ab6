/*
 * Acts as the launch screen: it shows either a privacy consent fragment or a splash fragment,
 * depending on whether consent is still needed, while interstitial loaders start in the
 * background. openMainAndFinish then opens MainActivity and, if requested, the message history,
 * finishes this activity, destroys both loaders and shows a splash interstitial if one is set.
 * showLoadingFragment replaces the current fragment with the splash flow.
 */
package com.ralledex.freebooster

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import ad.model.InterstitialAd2
import app.ads.NoOpCallback
import app.ads.SplashAdListener
import app.ads.StartFlowCallback
import app.ads.StartGuideAdListener
import app.ads.StartListener
import app.ads.mediation.adapter.InterstitialAdChainLoader
import app.analytics.AnalyticsTracker
import app.privacy.ui.SplashFragment
import app.privacy.ui.PrivacyFragment
import app.privacy.ui.PrivacyPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import net.garvovio.notification.core.ui.main.HistoryActivity

class StartActivity : AppCompatActivity() {

    companion object {
        /**
         * The isFinishing check makes a second call do nothing once finish has run.
         */
        fun openMainAndFinish(activity: StartActivity) {
            if (!activity.isFinishing) {
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                AppUtils.openCategoryResult(activity, activity.getIntent())

                // The history screen opens on top of MainActivity only when the launch intent
                // carries key_from_message as true.
                if (activity.getIntent().getBooleanExtra("key_from_message", false)) {
                    val messageIntent = Intent(activity, HistoryActivity::class.java)
                    activity.startActivity(messageIntent)
                }

                activity.finish()

                // Loaders are destroyed after finish; the splash interstitial, if splashAd is
                // non-null, is still shown below.
                if (activity.splashAdLoader != null) {
                    activity.splashAdLoader!!.destroyAd()
                }

                if (activity.privacyAdLoader != null) {
                    activity.privacyAdLoader!!.destroyAd()
                }

                if (activity.splashAd != null) {
                    AppUtils.showInterstitial(activity.splashAd!!, activity, false, NoOpCallback)
                }
            }
        }

        fun onLoadingFinished(activity: StartActivity) {
            activity.showLoadingFragment()
        }
    }

    /**
     * Read once when the activity is constructed; with no stored value it defaults to true, so a
     * fresh install takes the privacy branch.
     */
    val needPrivacy: Boolean = PrivacyPreferences.getInstance().preferences.getBoolean("KEY_NEED_PRIVACY", true)

    var launched = false
    var splashAdLoader: InterstitialAdChainLoader? = null
    var privacyAdLoader: InterstitialAdChainLoader? = null

    var guideAd: InterstitialAd2? = null
    var splashAd: InterstitialAd2? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)

        // transparent status bar with the content laid out behind it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // This replaces the flags set just above: the final value drops LAYOUT_STABLE and adds
        // LIGHT_STATUS_BAR, which draws dark status bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        var fragment: Fragment

        // The privacy branch starts two loaders on the same placement, one per listener; the
        // splash branch starts only the splash loader.
        if(needPrivacy) {
            privacyAdLoader = AppUtils.interstitialLoader(this, "100008", StartGuideAdListener(this)).apply {
                execute()
            }

            splashAdLoader = AppUtils.interstitialLoader(this, "100008", SplashAdListener(this)).apply {
                execute()
            }

            val privacyFragment = PrivacyFragment.newInstance(R.mipmap.ic_launcher_boost, R.string.app_name)
            fragment = privacyFragment
            privacyFragment.listener = StartListener(this)
        }
        else {
            splashAdLoader = AppUtils.interstitialLoader(this, "100008", SplashAdListener(this)).apply {
                execute()
            }

            val splashFragment = SplashFragment.newInstance(R.mipmap.ic_launcher_boost, R.string.app_name)
            fragment = splashFragment
            splashFragment.listener = StartFlowCallback(this)
        }

        val fm = supportFragmentManager
        val tran: FragmentTransaction = fm.beginTransaction()
        // Replacing into android.R.id.content puts the fragment over the whole content area.
        // commitAllowingStateLoss lets the commit go through even after state is saved, but the
        // change may then be lost if state is restored.
        tran.replace(android.R.id.content, fragment)
        tran.commitAllowingStateLoss()

        AnalyticsTracker.getInstance().logEvent("app_open", null)
    }

    /**
     * Shows the same splash screen and callback as the non-privacy branch but starts no new ad
     * loader.
     */
    fun showLoadingFragment() {
        val loadingFragment: Fragment = SplashFragment.newInstance(R.mipmap.ic_launcher_boost, R.string.app_name).apply {
            listener = StartFlowCallback(this@StartActivity)
        }

        supportFragmentManager.beginTransaction().run {
            replace(android.R.id.content, loadingFragment)
            commitAllowingStateLoss()
        }
    }
}
