/*
 * Shows a charging-optimization popup that stays open until one of its two controls is tapped or
 * the charger is unplugged. onCreate registers a receiver for ACTION_POWER_DISCONNECTED that
 * finishes the activity, and onDestroy unregisters it. The window is centered and about 18 dp
 * narrower than the screen. The optimize button and the close icon share
 * ChargingImproverClickListener and are told apart by ids 0 and 1.
 */
package com.ralledex.freebooster.lib.clean.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import app.lifecycle.AppContextHolder
import app.analytics.AnalyticsTracker
import com.ralledex.freebooster.R

class ChargingImproverActivity : Activity() {

    private val powerDisconnectReceiver = PowerDisconnectReceiver()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_charging_improver)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // Registered on the activity context; the matching unregisterReceiver call in onDestroy
        // keeps the receiver from outliving the activity.
        registerReceiver(powerDisconnectReceiver, intentFilter)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        val dm = AppContextHolder.getInstance().mContext.resources.displayMetrics
        // For example, 720 px wide at density 2 gives 18*2+0.5 = 36.5, which truncates to 36, so
        // the width is 684 px.
        params.width = dm.widthPixels - (18 * dm.density + 0.5f).toInt()
        window.setLayout(params.width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.attributes = params
        // Touches outside the popup reach the windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        val optimizeBtn = findViewById<Button>(R.id.charging_improver_improver)
        optimizeBtn.setOnClickListener(ChargingImproverClickListener(0, this))
        val closeIv = findViewById<ImageView>(R.id.iv_close)
        closeIv.setOnClickListener(ChargingImproverClickListener(1, this))
        AnalyticsTracker.getInstance().logEvent("reminder_charging_pv", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(powerDisconnectReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false and skipping super for KEYCODE_BACK means the default back handling
        // never starts, so the popup leaves only through its buttons or when power is
        // disconnected.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Inner class so it can call the enclosing activity's finish. The intent is not inspected,
     * because the filter admits only power-disconnect broadcasts.
     */
    inner class PowerDisconnectReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            finish()
        }
    }
}
