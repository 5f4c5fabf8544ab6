/*
 * Shows live network throughput on a ring gauge and two text fields while the screen is open.
 * onCreate builds a 0–50 MB/s scale for the RingView, registers the activity with the shared
 * NetSpeedMonitor and lowers its sample interval to the monitor's minimum; onDestroy sets it back
 * to the maximum and unregisters. The monitor then drives the screen through onSpeedBytesChanged,
 * which moves the pointer, and onSpeedTextChanged, which refreshes the labels. The screen also
 * shows the Wi-Fi SSID, asks for coarse location through the shared PermissionManager, and logs a
 * page view.
 */
package com.ralledex.freebooster.ui.result

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.boost.list.NetSpeedFinishListener
import app.boost.list.NetSpeedPermissionCallback
import app.netspeed.NetSpeedMonitor
import app.netspeed.NetSpeedMonitor.NetSpeedMonitorListener
import app.analytics.AnalyticsTracker
import com.ralledex.freebooster.R
import com.ralledex.freebooster.clean.view.RingView
import com.ralledex.freebooster.clean.view.RingView.ScaleTick
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.ralledex.freebooster.AppUtils
import app.permission.PermissionManager

class NetSpeedActivity : AppCompatActivity(), NetSpeedMonitorListener {

    lateinit var mRingView: RingView
    lateinit var mSsidView: TextView
    lateinit var mRxSpeedView: TextView
    lateinit var mTxSpeedView: TextView
    /**
     * Scale marks for the ring, each a byte value paired with its label; filled once in onCreate
     * before being handed to mRingView.
     */
    private var ringValues: MutableList<ScaleTick> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_speed)

        AppUtils.drawBehindStatusBar(this)
        AppUtils.setWhiteStatusBarIcons(this, false)

        AppUtils.padBelowStatusBar(findViewById<View>(R.id.cl_title))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(NetSpeedFinishListener(this))

        findViewById<TextView>(R.id.tv_title).setText(R.string.home_item_net_speed)

        this.mSsidView = findViewById(R.id.ssidView)
        this.mRxSpeedView = findViewById(R.id.rxSpeedView)
        this.mTxSpeedView = findViewById(R.id.txSpeedView)
        this.mRingView = findViewById(R.id.rv_speed)
        ringValues.add(ScaleTick(0, "0 MB/s"))

        // 1048576 is 1024 × 1024 bytes, so the 10 MB/s mark sits at 10485760 bytes.
        val bytesPerMb = 1048576L
        ringValues.add(ScaleTick(10 * bytesPerMb, "10 MB/s"))
        ringValues.add(ScaleTick(20 * bytesPerMb, "20 MB/s"))
        ringValues.add(ScaleTick(30 * bytesPerMb, "30 MB/s"))
        ringValues.add(ScaleTick(40 * bytesPerMb, "40 MB/s"))
        ringValues.add(ScaleTick(bytesPerMb * 50, "50 MB/s"))
        mRingView.setValueList(ringValues)
        mRingView.setPointer(true)

        NetSpeedMonitor.getInstance().addListener(this)
        val monitor = NetSpeedMonitor.getInstance()
        // Samples as often as the monitor allows while this screen listens; onDestroy restores
        // maxIntervalMillis.
        monitor.sampleIntervalMillis = monitor.minIntervalMillis

        mSsidView.text = AppUtils.wifiSsid()

        PermissionManager.SingletonHolder.INSTANCE.ensureDialogFactory()
        val request = PermissionManager.SingletonHolder.INSTANCE.builder(this).apply {
            permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            callback = NetSpeedPermissionCallback(this@NetSpeedActivity)
            maxAttempts = 0
            maxRationaleShows = 0
        }.build()
        request.request()

        AnalyticsTracker.getInstance().logEvent("netspeed_pv", null)
    }

    override fun onSpeedBytesChanged(rx: Long, tx: Long) {
        // Monitor callbacks can arrive while the activity is closing, so the views are left alone
        // then.
        if (isFinishing || isDestroyed) {
            return
        }
        // The pointer shows download plus upload: rx 3145728 and tx 1048576 give 4194304 bytes,
        // which falls between the 0 and 10 MB/s marks.
        mRingView.setValue(rx + tx)
    }

    fun toSpeed(view: View) {
        startActivity(Intent(this, NetManagerActivity::class.java))
    }

    override fun onSpeedTextChanged(rxSpeed: String, txSpeed: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        // The labels take the monitor's current rxSpeedText and txSpeedText rather than the
        // callback arguments.
        mRxSpeedView.text = NetSpeedMonitor.getInstance().rxSpeedText
        mTxSpeedView.text = NetSpeedMonitor.getInstance().txSpeedText
    }

    override fun onDestroy() {
        val monitor = NetSpeedMonitor.getInstance()
        // The interval goes back to the slow setting before this listener is removed.
        monitor.sampleIntervalMillis = monitor.maxIntervalMillis
        NetSpeedMonitor.getInstance().removeListener(this)
        super.onDestroy()
    }
}
