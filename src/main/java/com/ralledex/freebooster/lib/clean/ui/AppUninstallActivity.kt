/*
 * Shows an uninstall reminder as a centered popup that closes itself after two minutes if it is
 * left open. It reads the package name from the "key_remove_pkg" extra, sizes the window to the
 * screen width minus about 18 dp, and gives its two buttons UninstallActivityListener with ids 0
 * and 1. Overriding finish removes the pending timeout, so a popup closed early is not finished
 * again by the timer.
 */
package com.ralledex.freebooster.lib.clean.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.lifecycle.AppContextHolder
import app.analytics.AnalyticsTracker
import com.ralledex.freebooster.R
import java.util.concurrent.TimeUnit

class AppUninstallActivity : Activity() {
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the activity.
     */
    private val handler = Handler()
    private val finishRunnable = Runnable {
        this@AppUninstallActivity.finish()
    }
    /**
     * Stays empty when the intent has no "key_remove_pkg" extra.
     */
    var pkgName = ""

    override fun finish() {
        super.finish()
        this.handler.removeCallbacks(this.finishRunnable)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_uninstall_reminder)
        // Two minutes is 120000 ms.
        handler.postDelayed(finishRunnable, TimeUnit.MINUTES.toMillis(2))
        pkgName = intent?.getStringExtra("key_remove_pkg") ?: ""

        val params = window.attributes
        params.gravity = Gravity.CENTER
        val dm = AppContextHolder.getInstance().mContext.resources.displayMetrics
        // Converts 18 dp to pixels with rounding. For example, a width of 1080 px at density 3
        // gives 18*3+0.5 = 54.5, which truncates to 54, so the width is 1026 px.
        params.width = dm.widthPixels - (18 * dm.density + 0.5f).toInt()
        window.setLayout(params.width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.attributes = params
        // Touches outside the popup pass to windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        val finishTv = findViewById<TextView>(R.id.tv_uninstall_left_action)
        finishTv.setOnClickListener(UninstallActivityListener(0, this))
        findViewById<TextView>(R.id.tv_uninstall_right_action).apply {
            setOnClickListener(UninstallActivityListener(1, this@AppUninstallActivity))
        }
        AnalyticsTracker.getInstance().logEvent("reminder_uninstall_pv", null)
    }
}
