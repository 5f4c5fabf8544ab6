/*
 * Runs the CPU screen: a scanning view with two looping Lottie animations, an optional clean pass
 * and a finish gate that leads to the result page. onCreate calls attachFloatView and, only if the
 * float window is then shown, starts CleanTaskManager's clean. It also posts a 5 s timer. The
 * timer and onCleanFinished both call finishIfReady, which waits for the timer and, when the float
 * window is shown, for the clean. It then sets RESULT_OK, stores the CPU optimization time and
 * calls showResult.
 */
package com.ralledex.freebooster.ui.result

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.ralledex.freebooster.R
import app.booster.accessibility.AppInfo
import app.booster.accessibility.CleanTaskManager
import app.netspeed.OptimizationPrefs
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.launch

class CpuResultActivity : ResultBaseActivity() {
    override val adPlacement: String = "100024"
    override val adUnitId: String = "100020"

    override val pageName: String
        get() = cpuItem

    private lateinit var mOpView: ConstraintLayout
    lateinit var mLottieBg: LottieAnimationView
    lateinit var mLottieIc: LottieAnimationView

    override fun onAppCleaned(appInfoList: List<AppInfo>, index: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_item_cpu)
        // Start cleaning when the float window is shown
        attachFloatView()
        // floatShown is read right after attachFloatView, so the clean is started only if that
        // call left the float window shown.
        if (floatShown) {
            lifecycleScope.launch {
                CleanTaskManager.getInstance(this@CpuResultActivity).startClean(this@CpuResultActivity, null)
            }
        }

        // Allow finishing 5 seconds after creation
        handler.postDelayed({
            // Whichever trigger arrives last passes the gate. With the float window shown, a clean
            // ending at 2 s waits for this 5 s post, while a clean ending at 8 s finishes the
            // screen at 8 s.
            delayPassed = true
            finishIfReady()
        }, 5000)
    }

    override fun createScanningView(): View {
        mOpView = LayoutInflater.from(this).inflate(
            R.layout.op_cpu_bg, null
        ) as ConstraintLayout
        mLottieBg = mOpView.findViewById(R.id.lottie_bg)
        mLottieIc = mOpView.findViewById(R.id.lottie_ic)
        return mOpView
    }

    /**
     * This uses mLottieBg and mLottieIc, which are lateinit and assigned only in
     * createScanningView, so that method must have run first.
     */
    override fun loadContent() {
        mLottieBg.apply {
            setAnimation("op_cpu.json")
            repeatCount = LottieDrawable.INFINITE
            imageAssetsFolder = "op_cpu"
            repeatMode = LottieDrawable.RESTART
            playAnimation()
        }
        // The icon animation uses REVERSE, so it plays forward and back, while the background
        // restarts from the start on each loop.
        mLottieIc.apply {
            setAnimation("op_cpu_down.json")
            repeatCount = LottieDrawable.INFINITE
            imageAssetsFolder = "op_cpu"
            repeatMode = LottieDrawable.REVERSE
            playAnimation()
        }
    }

    // -----------------------------------------------------------------------
    // Finish gate: 5 s delay passed AND, with the float window shown, cleaning done.
    // -----------------------------------------------------------------------

    private var cleanFinished = false
    private var delayPassed = false
    private val handler = Handler()

    override fun onDestroy() {
        // A screen left within the 5 s neither records the time nor shows the result.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Each call returns early until both conditions hold. Without the float window, cleanFinished
     * is not checked, so the 5 s post alone finishes the screen.
     */
    private fun finishIfReady() {
        if (!delayPassed) return
        if (floatShown && !cleanFinished) return

        setResult(Activity.RESULT_OK)

        // Record CPU optimization time
        OptimizationPrefs.lastCpuOptimizationTime = System.currentTimeMillis()

        showResult(this)
    }

    /**
     * Ignored once finishing or destroyed. stopped=true defers to the base class;
     * otherwise it marks cleaning done and tries the gate.
     */
    override fun onCleanFinished(appInfoList: List<AppInfo>, stopped: Boolean) {
        // Stops a late clean callback from setting a result or showing the result page on a screen
        // that is already closing.
        if (isFinishing || isDestroyed) {
            return
        }
        if (stopped) {
            super.onCleanFinished(appInfoList, true)
        } else {
            cleanFinished = true
            finishIfReady()
        }
    }
}
