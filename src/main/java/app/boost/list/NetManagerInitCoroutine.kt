/*
 * Builds and drives the network-speed list of a NetManagerActivity. invoke reuses the activity's
 * appList or builds one from getCanStopPackages, pairing each app with its current receive and
 * transmit speed, then installs an AppSpeedAdapter on mRvView and wires each row's actionView
 * click. A click removes the row and, when overlay drawing and the accessibility service are both
 * on, moves the floating view into a full-screen overlay window once and starts a clean of that
 * one app. A background loop then refreshes every entry's speeds and the list every 3 seconds
 * until the activity is finishing or destroyed.
 */
package app.boost.list

import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.booster.accessibility.CleanTaskManager
import app.booster.accessibility.getCanStopPackages
import app.clean.manager.DividerDecoration
import app.lifecycle.AppContextHolder
import app.netspeed.NetSpeedMonitor
import com.ralledex.freebooster.R
import com.ralledex.freebooster.ui.result.NetManagerActivity
import com.ralledex.freebooster.ui.result.NetManagerActivity.AppSpeedAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ralledex.freebooster.AppUtils

class NetManagerInitCoroutine(private val activity: NetManagerActivity) {

    /**
     * Must be called on the main thread: after withContext returns, the code below touches views
     * on the caller's dispatcher.
     */
    suspend fun CoroutineScope.invoke() {
        // The ?: keeps an existing list, so a later call does not rebuild it; if
        // getCanStopPackages returns null, appList stays null and the adapter setup below is
        // skipped.
        activity.appList = activity.appList ?: AppContextHolder.getInstance().mContext.applicationContext.getCanStopPackages()?.let { packages ->
            withContext(Dispatchers.Default) {
                // Speeds are read once here off the main thread; the refresh loop below overwrites
                // them later.
                packages.map { appInfo ->
                    NetAppInfo(
                        NetSpeedMonitor.getInstance().getUidRxSpeed(appInfo.uid),
                        NetSpeedMonitor.getInstance().getUidTxSpeed(appInfo.uid),
                        appInfo
                    )
                }.toMutableList()
            }
        }
        // apply makes this refer to the list, which is passed itself to AppSpeedAdapter, and the
        // refresh loop reads the same activity.appList.
        activity.appList?.apply {
            activity.mAdapter = AppSpeedAdapter(this)
            activity.run {
                progressBar.visibility = View.GONE
                mRvView.adapter = mAdapter
                mRvView.visibility = View.VISIBLE

                mRvView.addItemDecoration(DividerDecoration())
                mAdapter.addChildClickViewIds(R.id.actionView)
                mAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val info = (view.tag as NetAppInfo)
                    // The clicked view's tag must hold its NetAppInfo; the row is removed before
                    // the permission check, so it disappears even when no clean is started.
                    activity.mAdapter.remove(info)
                    // The same two checks are repeated below against helper.context; both must
                    // pass there as well before the floating view is moved.
                    if (AppUtils.canDrawOverlays(AppContextHolder.getInstance().mContext) && AppUtils.isAccessibilityServiceOn(AppContextHolder.getInstance().mContext)) {
                        // Move the floating view from its parent into an overlay window
                        floatHelper?.let { helper ->
                            if (AppUtils.canDrawOverlays(helper.context) && AppUtils.isAccessibilityServiceOn(helper.context)) {
                                val floatView = helper.view
                                // isAdded is set before addView, so the floating view is taken
                                // from its parent and added to a window only on the first
                                // qualifying click.
                                if (floatView != null && !helper.isAdded) {
                                    helper.isAdded = true
                                    (floatView.parent as ViewGroup).removeView(floatView)
                                    // Window parameters for the overlay: full screen, top-centred,
                                    // portrait, and not focusable, so key input stays with the
                                    // window underneath.
                                    val params = WindowManager.LayoutParams()
                                    // TYPE_APPLICATION_OVERLAY is required from API 26 (O); older
                                    // releases use TYPE_PHONE.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                    } else {
                                        params.type = WindowManager.LayoutParams.TYPE_PHONE
                                    }
                                    params.format = PixelFormat.RGBA_8888
                                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                                    params.height = WindowManager.LayoutParams.MATCH_PARENT
                                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    helper.windowManager.addView(floatView, params)
                                }
                            }
                        }
                        // Launched in the activity's lifecycle scope with only the clicked app in the list.
                        lifecycleScope.launch {
                            CleanTaskManager.getInstance(AppContextHolder.getInstance().mContext).startClean(activity, arrayListOf(info.appInfo))
                        }
                    }
                }
            }
        }

        // GlobalScope ties the loop to no caller scope, so it stops only through the
        // isFinishing/isDestroyed check, up to about 3 seconds after the activity ends.
        GlobalScope.launch(Dispatchers.Default){
            delay(3000)
            while (true) {
                // Checked off the main thread before each refresh pass, including the first one
                // after the initial 3-second wait.
                if (activity.isFinishing || activity.isDestroyed)
                    break
                withContext(Dispatchers.Main){
                    // Speeds are updated on the main thread, where rows are also removed.
                    activity.appList?.forEach {
                        it.rxSpeed = NetSpeedMonitor.getInstance().getUidRxSpeed(it.appInfo.uid)
                        it.txSpeed = NetSpeedMonitor.getInstance().getUidTxSpeed(it.appInfo.uid)
                    }
                    // The safe call means nothing is redrawn when no adapter was set because
                    // appList was null; notifyDataSetChanged rebinds every row since individual
                    // changes are not tracked.
                    activity.mRvView.adapter?.notifyDataSetChanged()
                }
                // Refreshes thus land roughly 3 s, 6 s, 9 s after invoke, plus the time each
                // main-thread pass takes.
                delay(3000)
            }
        }
    }
}
