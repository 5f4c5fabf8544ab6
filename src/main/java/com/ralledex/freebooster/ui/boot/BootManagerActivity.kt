/*
 * Shows the boot item list and closes behind an interstitial ad. onCreate sets up the window and
 * the RecyclerView over `items`, shows a loading dialog, starts LoadBootAppsTask with this
 * activity on an IO coroutine, and then attaches the ad controller. Both back paths go through
 * toBack, which finishes the activity only from the callback it passes to the ad controller.
 */
package com.ralledex.freebooster.ui.boot

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.clean.manager.DividerDecoration
import app.ui.boot.BootItem
import app.ui.boot.BootListAdapter
import app.ui.boot.LoadBootAppsTask
import kotlinx.coroutines.launch
import com.ralledex.freebooster.R
import kotlinx.coroutines.Dispatchers
import com.ralledex.freebooster.AppUtils
import androidx.lifecycle.lifecycleScope
import app.notify.history.core.ads.AdController
import app.notify.ui.dialog.LoadingActivity

/**
 * 应用管理Activity
 */
class BootManagerActivity : LoadingActivity() {

    /**
     * Created and attached in onCreate. toBack reads it, so it has to be set before any back
     * navigation can run.
     */
    lateinit var mAdInterstitialLoader: AdController

    /**
     * Replaces the default back behaviour, so a hardware back press also goes through the ad
     * before finishing.
     */
    override fun onBackPressed() {
        toBack(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boot_speedup) // 设置内容视图

        // 设置状态栏
        AppUtils.drawBehindStatusBar(this)
        AppUtils.setWhiteStatusBarIcons(this, false)
        AppUtils.padBelowStatusBar(findViewById<View>(R.id.cl_title))

        mRvList = findViewById(R.id.rv_list) // 应用列表 RecyclerView 组件
        mRvList.setHasFixedSize(true) // 设置固定大小
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) // 创建线性布局管理器
        mRvList.layoutManager = layoutManager // 设置 RecyclerView 的布局管理器
        mRvList.addItemDecoration(DividerDecoration()) // 添加 ItemDecoration
        adapter = BootListAdapter(this, items) // 创建适配器
        mRvList.adapter = adapter // 设置适配器

        // The dialog is shown before the load task is launched below, so it is already up while
        // the list is empty.
        showLoadingDialog(R.string._history_dialog_loading) // 显示加载对话框

        // 加载应用列表
        lifecycleScope.launch(Dispatchers.IO) { LoadBootAppsTask(this@BootManagerActivity).run() }

        // 插屏广告 100027 广告标识
        mAdInterstitialLoader = AdController("100027")
        // The controller is attached to this activity before show can be called on it from toBack.
        mAdInterstitialLoader.attach(this)
        AnalyticsTracker.getInstance().logEvent("bootmanager_pv", null) // 统计代码
    }

    lateinit var mRvList: RecyclerView // 应用列表 RecyclerView 组件
    lateinit var adapter: RecyclerView.Adapter<*> // 适配器
    var layoutManager: RecyclerView.LayoutManager? = null // 布局管理器
    val items = ArrayList<BootItem>() // 应用列表

    /**
     * 返回
     */
    fun toBack(view: View?) {
        // finish is passed as the callback, so the activity closes only when the ad controller
        // invokes it.
        mAdInterstitialLoader.show(this) { finish() }
    }

}
