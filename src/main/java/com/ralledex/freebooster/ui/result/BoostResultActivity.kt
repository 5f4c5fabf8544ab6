package com.ralledex.freebooster.ui.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.ralledex.freebooster.R
import app.booster.accessibility.AppInfo
import app.booster.accessibility.getCanStopPackages
import app.boost.list.BoostAppListFragment
import app.netspeed.OptimizableAppsLoader
import com.ralledex.freebooster.AppUtils
import app.netspeed.OptimizationPrefs
import app.netspeed.WhitelistStore
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch

class BoostResultActivity : ResultBaseActivity() {
    // ARGB color values
    val redColor = -1481371
    val orangeColor = -1132460
    val greenColor = -9914274
    val blueColor = -16680705

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The whitelist screen started from the button in onCreate returned OK. Reloading applies
        // the new whitelist to the cached list without fetching the app list again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadContent()
        } else if (requestCode == 2) {
            boostFragment?.updateSuperBoostVisibility()
        }
    }

    override val adPlacement: String = "100023"
    override val adUnitId: String = "100019"

    override val pageName: String
        get() = boostItem

    var boostFragment: BoostAppListFragment? = null

    lateinit var mOpView: ConstraintLayout
    lateinit var mLottieBg: LottieAnimationView
    lateinit var mLottieIc: LottieAnimationView
    lateinit var mWhiteListActionView: TextView

    override fun onAppCleaned(appInfoList: List<AppInfo>, index: Int) {

    }

    private var appInfoList: List<AppInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_item_boost)
        this.mWhiteListActionView = findViewById(R.id.white_list_action)
        mWhiteListActionView.setOnClickListener {
            val intent = Intent(this, WhiteListActivity::class.java)
            startActivityForResult(intent, 1)
        }
    }

    override fun createScanningView(): View {
        mOpView = LayoutInflater.from(this).inflate(
            R.layout.op_boost_bg, null
        ) as ConstraintLayout
        mLottieBg = mOpView.findViewById(R.id.lottie_bg)
        mLottieIc = mOpView.findViewById(R.id.lottie_ic)
        return mOpView
    }

    override fun loadContent() {
        // An existing fragment is reused, so repeated loadContent calls never add a second fragment to
        // the container.
        var boostFragment = boostFragment
        if (boostFragment == null) {
            val args = Bundle()
            boostFragment = BoostAppListFragment()
            boostFragment.arguments = args
            supportFragmentManager.beginTransaction()
                .add(R.id.container, boostFragment).commit()
        }
        this.boostFragment = boostFragment
        lifecycleScope.launch {
            // The first call fetches the list, from the stoppable packages when the float window
            // can be shown and otherwise a random sample of the installed apps. Later calls reuse the cached result.
            appInfoList = appInfoList ?: if (!(AppUtils.canDrawOverlays(this@BoostResultActivity) && AppUtils.isAccessibilityServiceOn(this@BoostResultActivity) && canShowFloat())) {
                OptimizableAppsLoader().getOptimizableAppList()
            } else {
                applicationContext.getCanStopPackages()
            }
            val apps = appInfoList
            if (apps != null) {
                // The whitelist must already be loaded here; the !! throws otherwise.
                val whitelist = WhitelistStore.whitelist!!
                //filter whitelist packages
                val list = apps.filter {
                    !whitelist.contains(it.pkgName)
                }.toMutableList()
                // An empty result reaches the fragment only after 3 s, while a non-empty one is
                // set at once.
                if (list.isEmpty()) {
                    findViewById<View>(R.id.container).postDelayed({ this@BoostResultActivity.boostFragment?.setAppList(list) }, 3000)
                } else {
                    this@BoostResultActivity.boostFragment?.setAppList(list)
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // Finish gate: finish requested AND, with the float window shown, cleaning done.
    // -----------------------------------------------------------------------

    var scanFinished = false
    var finishRequested = false

    /**
     * Both conditions must hold, so whichever arrives last triggers showResult.
     */
    fun finishIfReady() {
        // Wait until the finish has been requested.
        if (!finishRequested) return
        // When the float window is shown, wait for the cleaner callback.
        if (floatShown && !scanFinished) return

        setResult(Activity.RESULT_OK)

        // Record optimization time
        OptimizationPrefs.lastOptimizationTime = System.currentTimeMillis()

        showResult(this)
    }

    /**
     * Callbacks after the activity is finishing or destroyed are dropped. stopped=true
     * goes to the base handling; otherwise it only opens the scan half of the gate.
     */
    override fun onCleanFinished(appInfoList: List<AppInfo>, stopped: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (stopped) {
            super.onCleanFinished(appInfoList, true)
        } else {
            scanFinished = true
            finishIfReady()
        }
    }
}
