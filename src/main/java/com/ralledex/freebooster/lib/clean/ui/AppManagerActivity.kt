/*
 * Lists installed apps for multi-selection and uninstall, and keeps that list and the selection in
 * step with package removals. onCreate shows a loading dialog, creates the presenter and runs
 * AppListLoader on a background thread. The presenter then calls showApps, which installs a fresh
 * adapter and reveals the uninstall action. Taps toggle each model's selected flag and its place
 * in selectedModels. A local broadcast naming a removed package drops that app from both lists,
 * and onActivityResult clears the requested flag of the model whose requestCode matches.
 */
package com.ralledex.freebooster.lib.clean.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.AppContextHolder
import app.analytics.AnalyticsTracker
import app.clean.manager.AppInfoModel
import app.clean.manager.AppManagerAdapter
import app.clean.manager.AppManagerPresenter
import app.clean.manager.AppManagerView
import app.clean.manager.DividerDecoration
import app.clean.manager.AppListLoader
import app.appmanager.ui.UninstallClickListener
import com.ralledex.freebooster.R
import com.ralledex.freebooster.AppUtils
import app.notify.history.core.ads.AdController
import app.notify.ui.dialog.LoadingActivity

class AppManagerActivity : LoadingActivity(), AppManagerView {
    /**
     * Set in onCreate before AppListLoader is started with it.
     */
    internal lateinit var presenter: AppManagerPresenter
    lateinit var adInterstitialLoader: AdController
    private lateinit var appManagerRv: RecyclerView
    /**
     * Starts as an empty adapter so the notifyDataSetChanged calls in onUninstallFinished,
     * onActivityResult and the receiver have a valid target before showApps runs.
     */
    private var adapter = AppManagerAdapter(emptyList())
    /**
     * Replaced in showApps by the same list reference that is passed to the new adapter; the
     * receiver removes entries from it directly.
     */
    private var packageModels: MutableList<AppInfoModel> = mutableListOf()
    private lateinit var uninstallTv: TextView

    /**
     * Holds the tapped models in the order they were selected; the click handler's contains checks
     * keep each model in it at most once.
     */
    val selectedModels = mutableListOf<AppInfoModel>()
    /**
     * -1 means no tracked uninstall. When a removed package's selected model has a requestCode
     * equal to this value, a success toast is shown and the value goes back to -1.
     */
    var pendingUninstallId = -1L

    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy.
     */
    private val removedPkgReceiver = AppRemovedReceiver()

    /**
     * Each call builds a new adapter whose click listener captures this call's pkgModels, so
     * positions index that list.
     */
    override fun showApps(pkgModels: MutableList<AppInfoModel>) {
        packageModels = pkgModels
        dismissLoadingDialog()
        adapter = AppManagerAdapter(pkgModels)

        // Example: tapping a row once sets selected to true and appends the model; tapping it
        // again sets it to false and removes the model.
        adapter.setOnItemClickListener { _, _, position ->
            val model = pkgModels[position]

            model.selected = !model.selected
            if (model.selected) {
                if (!selectedModels.contains(model)) {
                    // add target pkg if model is selected
                    selectedModels.add(model)
                }
            } else {
                if (selectedModels.contains(model)) {
                    // remove target pkg if model is not selected
                    selectedModels.remove(model)
                }
            }

            // notify item change event
            adapter.notifyItemChanged(position)

            // The uninstall button's background shows whether any app is currently selected.
            if (selectedModels.size == 0) {
                uninstallTv.setBackgroundResource(R.drawable.bg_txt_shape_unselected)
            } else {
                uninstallTv.setBackgroundResource(R.drawable.bg_finish_txt_shape)
            }
        }
        appManagerRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        appManagerRv.addItemDecoration(DividerDecoration())
        appManagerRv.adapter = adapter
        uninstallTv.visibility = View.VISIBLE
    }

    override fun onUninstallFinished() {
        adapter.notifyDataSetChanged() // update ui
    }

    /**
     * Scans from the end and stops at the first model with a matching requestCode. Only requested
     * is reset; the model stays selected. With an empty list the range -1 downTo 0 is empty and
     * nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val count = packageModels.size
        for (index in count - 1 downTo 0) {
            val appModel = packageModels[index]
            if (appModel.requestCode == requestCode) {
                appModel.requested = false
                adapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Back goes through toBack so the interstitial gets a chance to show before the activity
     * finishes.
     */
    override fun onBackPressed() {
        toBack(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appmanager)
        adInterstitialLoader = AdController("100028")
        adInterstitialLoader.attach(this)
        AppUtils.drawBehindStatusBar(this)
        AppUtils.setWhiteStatusBarIcons(this, false)
        AppUtils.padBelowStatusBar(findViewById<View>(R.id.cl_title))
        appManagerRv = findViewById(R.id.appmanager_rv)
        uninstallTv = findViewById(R.id.tv_uninstall_action)
        // The listener is given this activity.
        uninstallTv.setOnClickListener(UninstallClickListener(this))

        // init loading view
        showLoadingDialog(R.string._history_dialog_loading)

        // init presenter & start load apps
        presenter = AppManagerPresenter(this, this)

        // Loading runs off the main thread.
        AsyncTask.execute(AppListLoader(presenter))

        val filter = IntentFilter()
        filter.addAction("action_package_remove")
        // Only broadcasts sent through the app's LocalBroadcastManager with action
        // "action_package_remove" reach the receiver.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(removedPkgReceiver, filter)
        AnalyticsTracker.getInstance().logEvent("appmanager_pv", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(removedPkgReceiver)
    }

    /**
     * The View argument is ignored. finish runs only inside the Runnable handed to show.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toBack(v: View?) {
        adInterstitialLoader.show(this, Runnable {
            finish()
        })
    }

    /**
     * Inner class, so it can read and change the activity's lists, adapter and uninstall view.
     */
    inner class AppRemovedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            // Without the "key_removed_pkg" extra the broadcast is ignored.
            val pkgName = intent.getStringExtra("key_removed_pkg") ?: return
            // remove
            val pkgModelSize = packageModels.size
            for (index in pkgModelSize - 1 downTo 0) {
                val model = packageModels[index]
                // Comparison is case-sensitive (ignoreCase = false). Only the last matching entry
                // is removed.
                if (model.packageName.equals(pkgName, false)) {
                    packageModels.removeAt(index)
                    break
                }
            }
            adapter.notifyDataSetChanged()

            val iterator = selectedModels.iterator()
            // selectedIndex is incremented after each next(), so selectedIndex - 1 is the current
            // element's index. For example, a match on the third element gives selectedIndex 3 and
            // removeAt(2). The break means the iterator is never used after the list changes.
            var selectedIndex = 0
            while (iterator.hasNext()) {
                val selectedModel = iterator.next()
                selectedIndex++
                if (selectedModel.packageName.equals(pkgName, false)) {
                    // drop the removed pkg from the selection
                    if (selectedModel.requestCode.toLong() == pendingUninstallId) {
                        // uninstall finish
                        val successStr = getString(R.string.uninstall_success)
                        // Uses the context from AppContextHolder instead of the receiver's
                        // context.
                        Toast.makeText(
                            AppContextHolder.getInstance().mContext,
                            successStr,
                            Toast.LENGTH_SHORT
                        ).show()
                        pendingUninstallId = -1
                    }

                    selectedModels.removeAt(index = selectedIndex - 1)
                    break
                }
            }

            // The background is reset only when the selection becomes empty; otherwise it is left
            // as it was.
            if (selectedModels.isEmpty()) {
                uninstallTv.setBackgroundResource(R.drawable.bg_txt_shape_unselected)
                return
            }
        }
    }
}
