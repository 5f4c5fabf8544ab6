/*
 * Builds the tools tab. After the layout is inflated, onViewCreated adds six rows to mOpListView,
 * each with an icon, a label and a ToolClickListener carrying a mode from 0 to 5. A click logs an
 * analytics event for that mode and starts the matching activity from this fragment.
 */
package app.fragment

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.ui.fragment.BaseFragment
import com.ralledex.freebooster.FlashLightActivity
import com.ralledex.freebooster.R
import com.ralledex.freebooster.lib.clean.ui.AppManagerActivity
import com.ralledex.freebooster.ui.boot.BootManagerActivity
import com.ralledex.freebooster.ui.result.BatteryResultActivity
import com.ralledex.freebooster.ui.result.NetSpeedActivity
import net.garvovio.notification.core.ui.main.HistoryActivity

class ToolsFragment  : BaseFragment() {
    /**
     * This is assigned in onViewCreated, so addOpItem must not run before then.
     */
    lateinit var mOpListView: LinearLayout
    override fun onFragmentStarted() { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_fragment_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // It must be set before the addOpItem calls below, because they add rows to it.
        this.mOpListView = view.findViewById(R.id.ll_op_list)
        // Call order sets row order from top to bottom. Each mode number must match a branch in
        // ToolClickListener.onClick.
        addOpItem(
            layoutInflater,
            R.drawable.ic_item_battery,
            R.string.home_item_battery,
            ToolClickListener(0, this)
        )
        addOpItem(
            layoutInflater,
            R.drawable.ic_item_notify,
            R.string.home_item_notification,
            ToolClickListener(1, this)
        )
        addOpItem(
            layoutInflater,
            R.drawable.ic_item_apps,
            R.string.home_item_appmanager,
            ToolClickListener(2, this)
        )
        addOpItem(
            layoutInflater,
            R.drawable.ic_item_boot_speedup,
            R.string.home_item_boot_speedup,
            ToolClickListener(3, this)
        )
        addOpItem(
            layoutInflater,
            R.drawable.ic_item_wifi,
            R.string.home_item_net_speed,
            ToolClickListener(4, this)
        )
        addOpItem(
            layoutInflater,
            R.drawable.ic_item_flashlight,
            R.string.home_item_flashlight,
            ToolClickListener(5, this)
        )
    }

    /**
     * Inflating with no parent means the row's layout params come only from the code below. A null
     * inflater throws at the `!!`.
     */
    fun addOpItem(inflater: LayoutInflater?, icon: Int, name: Int, listener: View.OnClickListener?) {
        val view = inflater!!.inflate(R.layout.item_home_op, null, false)
        view.findViewById<View>(R.id.ic_icon).setBackgroundResource(icon)
        (view.findViewById<View>(R.id.tv_name) as TextView).setText(name)
        view.setOnClickListener(listener)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // This converts 15 dp to pixels with system display metrics and rounds by adding 0.5. For
        // example, at density 3.0 this gives 45.5, which becomes 45 px.
        layoutParams.bottomMargin = (0.5f + 15.0f * Resources.getSystem().displayMetrics.density).toInt()
        mOpListView.addView(view, layoutParams)
    }


    /**
     * The mode picks both the analytics event name and the activity to launch.
     */
    class ToolClickListener(val mode: Int, val fragment: ToolsFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            val eventName: String
            val activityClass: Class<*>
            // A mode outside 0–5 throws NullPointerException. onViewCreated only creates modes 0
            // to 5.
            when (mode) {
                0 -> {
                    eventName = "home_item_battery_click"
                    activityClass = BatteryResultActivity::class.java
                }
                1 -> {
                    eventName = "home_item_notify_click"
                    activityClass = HistoryActivity::class.java
                }
                2 -> {
                    eventName = "home_item_app_click"
                    activityClass = AppManagerActivity::class.java
                }
                3 -> {
                    eventName = "home_item_boot_click"
                    activityClass = BootManagerActivity::class.java
                }
                4 -> {
                    eventName = "home_item_net_speed_click"
                    activityClass = NetSpeedActivity::class.java
                }
                5 -> {
                    eventName = "home_item_flash_click"
                    activityClass = FlashLightActivity::class.java
                }
                else -> throw NullPointerException()
            }
            // The event is logged before the activity starts, with no extra parameters.
            AnalyticsTracker.getInstance().logEvent(eventName, null)
            // The fragment's host activity is used as the Context for the launch Intent.
            fragment.startActivity(Intent(fragment.activity, activityClass))
        }
    }
}
