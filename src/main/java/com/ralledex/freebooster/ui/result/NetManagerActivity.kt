/*
 * Shows live network speeds: the current Wi-Fi SSID, overall receive and send speed, and a per-app
 * speed list. onCreate builds the views, requests coarse location with SsidPermissionCallback, and
 * registers with the NetSpeedMonitor singleton. It also sets the monitor to its shortest sampling
 * interval and runs NetManagerInitCoroutine in the lifecycle scope. Speed text comes back through
 * onSpeedTextChanged. onDestroy sets the interval to its maximum and unregisters. finish removes
 * the float helper's view from the window manager when it is added.
 */
package com.ralledex.freebooster.ui.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralledex.freebooster.R
import app.netspeed.NetSpeedMonitor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.launch
import com.ralledex.freebooster.AppUtils
import app.permission.PermissionManager
import app.boost.list.FloatWindowHelper
import app.boost.list.NetAppInfo
import app.boost.list.NetManagerFinishListener
import app.boost.list.NetManagerInitCoroutine
import app.boost.list.SsidPermissionCallback

class NetManagerActivity : AppCompatActivity(), NetSpeedMonitor.NetSpeedMonitorListener {
    /**
     * Removal runs after super.finish and only when the helper reports its view as added. Any
     * exception from removeView is caught and dropped.
     */
    override fun finish() {
        super.finish()
        if (floatHelper != null) {
            if (floatHelper!!.isAdded) {
                try {
                    floatHelper!!.windowManager.removeView(floatHelper!!.view)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    lateinit var mSsidView: TextView
    lateinit var progressBar: ProgressBar
    private lateinit var mRxSpeedView:TextView
    private lateinit var mTxSpeedView:TextView
    lateinit var mRvView: RecyclerView

    var floatHelper: FloatWindowHelper? = null

    lateinit var mAdapter: AppSpeedAdapter
    var appList: MutableList<NetAppInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_manager)
        // The helper wraps the content root view and is created first, so finish can find it even
        // if later setup fails.
        floatHelper = FloatWindowHelper(findViewById(android.R.id.content))
        AppUtils.drawBehindStatusBar(this)
        AppUtils.setWhiteStatusBarIcons(this, false)
        AppUtils.padBelowStatusBar(findViewById<View>(R.id.cl_title))

        val backView = findViewById<ImageView>(R.id.iv_back)
        backView.setOnClickListener(NetManagerFinishListener(this))

        val titleView = findViewById<TextView>(R.id.tv_title)
        titleView.setText(R.string.home_item_net_speed)

        mSsidView = findViewById(R.id.ssidView)
        progressBar = findViewById(R.id.progressBar)

        mRxSpeedView = findViewById(R.id.rxSpeedView)
        mTxSpeedView = findViewById(R.id.txSpeedView)

        mRvView = findViewById(R.id.recyclerView)
        mRvView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))

        // The SSID is shown at once from AppUtils.wifiSsid(). The location permission result is
        // handled by SsidPermissionCallback.
        mSsidView.text = AppUtils.wifiSsid()
        PermissionManager.SingletonHolder.INSTANCE.ensureDialogFactory()
        val permissionRequest = PermissionManager.SingletonHolder.INSTANCE.builder(this).apply {
            permissions = arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            callback = SsidPermissionCallback(this@NetManagerActivity)
            maxAttempts = 0
            maxRationaleShows = 0
        }.build()
        permissionRequest.request()

        // Registering here and unregistering in onDestroy keeps the monitor from calling back into
        // a destroyed activity.
        NetSpeedMonitor.getInstance().addListener(this)

        // The monitor samples at its shortest interval only while this screen exists. onDestroy
        // sets it to maxIntervalMillis, not to whatever value it had before.
        NetSpeedMonitor.getInstance().sampleIntervalMillis =
            NetSpeedMonitor.getInstance().minIntervalMillis

        // Running in lifecycleScope means the init work is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            with(NetManagerInitCoroutine(this@NetManagerActivity)) { invoke() }
        }
    }

    override fun onDestroy() {
        //reset
        NetSpeedMonitor.getInstance().sampleIntervalMillis =
            NetSpeedMonitor.getInstance().maxIntervalMillis
        NetSpeedMonitor.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Raw byte counts are ignored; the screen shows only the formatted text.
     */
    override fun onSpeedBytesChanged(rxBytes: Long, txBytes: Long) { }

    override fun onSpeedTextChanged(rxSpeed: String, txSpeed: String) {
        if(!isFinishing && !isDestroyed){
            // The text is read from the monitor instance rather than the callback parameters. The
            // finishing and destroyed guard avoids writing to views of a closing screen.
            mRxSpeedView.text = NetSpeedMonitor.getInstance().rxSpeedText
            mTxSpeedView.text = NetSpeedMonitor.getInstance().txSpeedText
        }
    }

    /**
     * Each row shows the app's name, icon and formatted receive and send speeds.
     */
    class AppSpeedAdapter(data: MutableList<NetAppInfo>) : BaseQuickAdapter<NetAppInfo, BaseViewHolder>(
        R.layout.item_net_speed_app_list,
        data
    ) {
        override fun convert(holder: BaseViewHolder, item: NetAppInfo) {
            holder.setText(R.id.app_name, item.appInfo.appName)
            holder.setImageDrawable(R.id.app_icon, item.appInfo.appIcon)
            holder.setText(R.id.rxView,item.rxSpeed)
            holder.setText(R.id.txView,item.txSpeed)
            // The row's NetAppInfo is stored as the action view's tag, so code that reads the tag
            // can recover the item for that row.
            holder.getView<View>(R.id.actionView).tag = item
        }
    }
}
