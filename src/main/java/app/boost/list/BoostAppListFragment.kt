/*
 * Shows a checkable list of running apps and can start cleaning the ones left checked. The list
 * arrives through setAppList, which swaps the adapter data, clears the unchecked set and refreshes
 * the speed-up button and running count; onViewCreated must have run first or the call changes
 * nothing. Each row's checkbox adds or removes its data index in selectedPositions, which holds
 * unchecked rows, and updateSpeedUpButton disables the action once every row is unchecked. Tapping
 * the action passes the checked apps to CleanTaskManager through the hosting BoostResultActivity,
 * which must be the fragment's activity, and starts its color and Lottie animations.
 */
package app.boost.list

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.booster.accessibility.AppInfo
import app.booster.accessibility.CleanTaskManager
import app.ui.fragment.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralledex.freebooster.R
import com.ralledex.freebooster.ui.permission.PermissionActivity
import com.ralledex.freebooster.ui.result.BoostResultActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.launch
import com.ralledex.freebooster.AppUtils

class BoostAppListFragment : BaseFragment() {

    /**
     * Data indexes of rows the user has unchecked, not of selected ones; an app is cleaned only
     * when its index is absent.
     */
    var selectedPositions = mutableSetOf<Int>()

    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    /**
     * Created with an empty list as a fragment field, so it outlives a recreated view and its
     * header container may already exist when onViewCreated runs.
     */
    var appAdapter = BoostAppAdapter(mutableListOf())
    lateinit var speedUpActionView: TextView
    lateinit var runningTextView: TextView

    lateinit var superBoostLayout: View



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_boost_app_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.progressBar)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = appAdapter
        speedUpActionView = view.findViewById(R.id.tv_speed_up_action)
        speedUpActionView.setOnClickListener {
            // Disabled at once so a repeated tap is ignored.
            speedUpActionView.isEnabled = false
            val activity = activity as BoostResultActivity
            // Keeps apps whose index is not in the unchecked set; with 4 apps and index 1
            // unchecked, apps 0, 2 and 3 are passed on.
            val selectedApps =
                    appAdapter.data.filterIndexed { index, _ -> !selectedPositions.contains(index) }
            activity.attachFloatView()
            activity.mWhiteListActionView.visibility = View.GONE
            activity.supportFragmentManager.beginTransaction().remove(activity.boostFragment!!)
                    .commit()
            // Cleaning starts only when the activity reports its float view as shown; the
            // animations below run either way.
            if (activity.floatShown) {
                activity.lifecycleScope.launch {
                    CleanTaskManager.getInstance(activity).startClean(activity, selectedApps)
                }

            }
            // Moves the op view background through the red, orange, green and blue colors once
            // over 8000 ms; ArgbEvaluator blends each color channel rather than interpolating the
            // raw ints.
            val valueAnimator = ObjectAnimator.ofInt(activity.mOpView, "backgroundColor", activity.redColor, activity.orangeColor, activity.greenColor, activity.blueColor)
            valueAnimator.duration = 4000 * 2L
            valueAnimator.setEvaluator(ArgbEvaluator())
            valueAnimator.repeatCount = 0
            valueAnimator.addListener(AnimatorEndListener(activity))
            valueAnimator.start()

            // Both Lottie views loop without end, restarting from the first frame each time.
            activity.mLottieBg.setAnimation("op_boost_bg.json")
            activity.mLottieBg.repeatCount = ValueAnimator.INFINITE
            activity.mLottieBg.repeatMode = ValueAnimator.RESTART
            activity.mLottieBg.playAnimation()
            activity.mLottieIc.setAnimation("op_boost_run.json")
            activity.mLottieIc.repeatCount = ValueAnimator.INFINITE
            activity.mLottieIc.repeatMode = ValueAnimator.RESTART
            activity.mLottieIc.playAnimation()
        }


        val header = LayoutInflater.from(activity).inflate(R.layout.header_booster_app_list, null)
        header.findViewById<View>(R.id.enableAction).setOnClickListener {
            PermissionActivity.start(activity!!, 2)
        }
        runningTextView = header.findViewById(R.id.tv_running)
        runningTextView.setText(R.string.boost_scanning)
        superBoostLayout = header.findViewById(R.id.ll_super)
        // The header container is made once per adapter, vertical and as wide as the list.
        if (appAdapter.mHeaderLayout == null) {
            appAdapter.mHeaderLayout = LinearLayout(header.context).apply {
                orientation = LinearLayout.VERTICAL
            }
            appAdapter.mHeaderLayout!!.layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val headerLayout = appAdapter.mHeaderLayout!!
        // the header always goes in front of any existing header views
        headerLayout.addView(header, 0)
        // Only the first header view inserts the header row into the adapter; later ones just go
        // into the existing container.
        if (headerLayout.childCount == 1) {
            appAdapter.notifyItemRangeInserted(0, 1)
        }

        // Called on each view creation so the prompt matches the current permission state.
        updateSuperBoostVisibility()
    }

    fun setAppList(appList: MutableList<AppInfo>) {
        // Lists delivered while the fragment is not attached are dropped.
        if (!isAdded || isDetached) {
            return
        }
        // The views exist only after onViewCreated; calls before that do nothing.
        if (this::progressBar.isInitialized) {
            progressBar.visibility = View.GONE
            // Compared by identity, so passing the same list instance again keeps the unchecked
            // set and skips the full refresh.
            if (appList !== appAdapter.data) {
                appAdapter.data = appList
                // Unchecked positions belong to the old list.
                selectedPositions.clear()
                appAdapter.mLastPosition = -1
                appAdapter.notifyDataSetChanged()
                val loadMoreModule = appAdapter.mLoadMoreModule
                // When load more should not run on a list that does not fill the screen, it is
                // switched off here and checked again after layout.
                if (loadMoreModule != null && !loadMoreModule.isEnableLoadMoreIfNotFullPage) {
                    loadMoreModule.mNextLoadEnable = false
                    val adapterRecyclerView = loadMoreModule.baseQuickAdapter.recyclerViewOrNull
                    if (adapterRecyclerView != null) {
                        val layoutManager = adapterRecyclerView.layoutManager
                        // check again once the new list has been laid out
                        if (layoutManager is LinearLayoutManager) {
                            // The first argument tells the check which layout manager kind it has:
                            // 0 for linear, 1 for staggered grid.
                            adapterRecyclerView.postDelayed(LoadMoreCheckRunnable(0, loadMoreModule, layoutManager), 50L)
                        } else if (layoutManager is StaggeredGridLayoutManager) {
                            adapterRecyclerView.postDelayed(LoadMoreCheckRunnable(1, loadMoreModule, layoutManager), 50L)
                        }
                    }
                }
            }
            updateSpeedUpButton()
            // Shows the size of the list passed in, even when it was the same instance.
            runningTextView.text = getString(R.string.boost_running, appList.size)
        }
    }

    /**
     * With 3 rows all unchecked the sizes match, so the button gets the unselected background and
     * is disabled; an empty list gives 0 == 0 and disables it as well.
     */
    fun updateSpeedUpButton() {
        speedUpActionView.setBackgroundResource(
            if (selectedPositions.size == appAdapter.data.size) R.drawable.bg_txt_shape_unselected
            else R.drawable.bg_finish_txt_shape
        )
        speedUpActionView.isEnabled = selectedPositions.size != appAdapter.data.size
    }

    fun updateSuperBoostVisibility() {
        // The super boost prompt is hidden only when overlay permission and the accessibility
        // service are both on.
        if (AppUtils.canDrawOverlays(requireContext()) && AppUtils.isAccessibilityServiceOn(requireContext())) {
            superBoostLayout.visibility = View.GONE
        } else {
            superBoostLayout.visibility = View.VISIBLE
        }
    }

    override fun onFragmentStarted() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Inner class so row bindings can read and change the fragment's selectedPositions and button.
     */
    inner class BoostAppAdapter(data: MutableList<AppInfo>) :
        BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_booster_app_list, data) {

        override fun convert(helper: BaseViewHolder, item: AppInfo) {
            helper.setText(R.id.app_name, item.appName)
            helper.setImageDrawable(R.id.app_icon, item.appIcon)
            val checkBox = helper.getView<CheckBox>(R.id.check_box)
            // When appAdapter.hasHeaderLayout() is true, adapter positions are offset by one. Subtracting it
            // keeps the stored index aligned with appAdapter.data, which the speed-up filter reads.
            val position = if (appAdapter.hasHeaderLayout()) helper.adapterPosition - 1 else helper.adapterPosition
            // Tag -1 makes the listener still attached from the row's last binding skip the
            // isChecked change below, so rebinding a recycled row leaves selectedPositions as it
            // was.
            checkBox.tag = -1
            checkBox.isChecked = !selectedPositions.contains(position)
            checkBox.tag = position
            // Unchecking adds the index to the unchecked set and checking removes it; the button
            // state is refreshed after each change.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (checkBox.tag as Int >= 0) {
                    if (isChecked) {
                        selectedPositions.remove(checkBox.tag as Int)
                    } else {
                        selectedPositions.add(checkBox.tag as Int)
                    }
                    updateSpeedUpButton()
                }
            }
        }
    }

}
