/*
 * Lists installed apps with a checkbox each, marking those whose package name is in the stored
 * whitelist. onCreate sets up the list. A lifecycle-bound coroutine then copies the whitelist into
 * whiteListPackages, loads the apps, hides the progress bar, sorts them and hands them to the
 * adapter. The adapter reads whiteListPackages whenever a row binds, so the set must be filled
 * before data is added.
 */
package com.ralledex.freebooster.ui.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.netspeed.InstalledAppLoader
import app.netspeed.WhitelistStore
import app.booster.accessibility.AppInfo
import app.boost.list.WhiteListCheckListener
import com.ralledex.freebooster.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.launch
import com.ralledex.freebooster.AppUtils

class WhiteListActivity : AppCompatActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private val adapter = WhiteListAdapter(ArrayList<AppInfo>())
    /**
     * Shared with the inner adapter, which reads it on every bind.
     */
    val whiteListPackages = mutableSetOf<String>()

    override fun finish() {
        // Runs for both the back icon and system back, so the caller always gets RESULT_OK,
        // whether or not anything changed.
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_white_list)

        AppUtils.drawBehindStatusBar(this)
        AppUtils.setWhiteStatusBarIcons(this, false)
        AppUtils.padBelowStatusBar(findViewById<View>(R.id.cl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        mRecyclerView = findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = adapter

        lifecycleScope.launch {
            // The !! throws if the store holds no whitelist, which stops the rest of the load.
            whiteListPackages += WhitelistStore.whitelist!!

            val appInfos = InstalledAppLoader().getAllAppList()
            findViewById<View>(R.id.progressBar).visibility = View.GONE

            // Whitelisted apps first, then by name
            if (appInfos.size > 1) {
                // compareBy orders false before true, so negating membership puts whitelisted apps
                // first, and ties fall back to appName. For example, whitelisted Beta (false,
                // Beta) comes before non-whitelisted Alpha (true, Alpha).
                appInfos.sortWith(
                    compareBy(
                        { !whiteListPackages.contains(it.pkgName) },
                        { it.appName }
                    )
                )
            }

            adapter.addData(appInfos)
        }
    }

    inner class WhiteListAdapter(data: MutableList<AppInfo>) :
        BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_white_list, data) {
        val activity = this@WhiteListActivity

        /**
         * Recycled rows bind again, so the checkbox and the protected label are reset from the set
         * each time. The label is visible exactly when the box is checked.
         */
        override fun convert(helper: BaseViewHolder, item: AppInfo) {
            helper.setText(R.id.app_name, item.appName)
            helper.setImageDrawable(R.id.app_icon, item.appIcon)
            val checkBox = helper.getView<CheckBox>(R.id.check_box)
            checkBox.isChecked = whiteListPackages.contains(item.pkgName)
            helper.setVisible(R.id.white_list_protected, checkBox.isChecked)
            checkBox.setOnCheckedChangeListener(WhiteListCheckListener(this, item, helper))
        }
    }
}
