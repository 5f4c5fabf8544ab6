/*
 * Hosts the two-page main screen: a ViewPager with a home fragment and a tools fragment, switched
 * by two tabs whose icons track the selected index. onCreate builds the views, the fragments and
 * the adapter in that order, then counts an app open that onBackPressed later reads to decide on a
 * rating dialog. Results from other screens refresh either the header fragment or the home
 * fragment's stats.
 */
package com.ralledex.freebooster

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ads.MainPagerAdapter
import app.ads.PagerPageListener
import app.ads.RatingDialogListener
import app.analytics.AnalyticsTracker
import app.analytics.FunctionStatistic
import app.fragment.HomeFragment
import app.fragment.ToolsFragment
import app.rating.RatingDialog
import com.ralledex.freebooster.ui.boot.HeaderFragment
import java.util.concurrent.TimeUnit
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter

class MainActivity : AppCompatActivity(), View.OnClickListener  {
    private lateinit var homeTab: LinearLayout
    private lateinit var homeIcon: ImageView
    private lateinit var toolsTab: LinearLayout
    private lateinit var toolsIcon: ImageView
    private lateinit var viewPager: ViewPager

    private lateinit var headerFragment: HeaderFragment
    private lateinit var homeFragment: HomeFragment

    /**
     * Page order matters: index 0 is home and 1 is tools, matching onClick and updateTabIcons.
     */
    val fragments = ArrayList<Fragment>()
    private lateinit var pagerAdapter: FragmentPagerAdapter

    private var ratingPending = false

    companion object {

        /**
         * Lets outside callers update the tab icons, since updateTabIcons is private.
         */
        fun selectTab(activity: MainActivity, tab: Int) {
            activity.updateTabIcons(tab)
        }
    }

    /**
     * Selects the icon whose index matches; any value other than 0 or 1 deselects both.
     */
    private fun updateTabIcons(tab: Int) {
        this.homeIcon.setSelected(tab == 0)
        this.toolsIcon.setSelected(tab == 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // Must precede the findViewById calls below, which find nothing before a layout is set.
        setContentView(R.layout.activity_main)

        this.homeTab = findViewById(R.id.ll_home)
        this.homeIcon = findViewById(R.id.iv_home)
        this.toolsTab = findViewById(R.id.ll_tools)
        this.toolsIcon = findViewById(R.id.iv_tools)

        this.homeTab.setOnClickListener(this)
        this.toolsTab.setOnClickListener(this)
        this.viewPager = findViewById(R.id.vp_fragment)

        // The cast throws if no HeaderFragment is attached under that id, so the layout must
        // declare it.
        this.headerFragment = supportFragmentManager.findFragmentById(R.id.headerFragment) as HeaderFragment
        this.homeFragment = HomeFragment()

        fragments.add(homeFragment)
        fragments.add(ToolsFragment())

        // With this behavior only the visible page reaches the resumed state; the other page stays
        // started.
        this.pagerAdapter = MainPagerAdapter(this, supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        this.viewPager.adapter = this.pagerAdapter

        this.viewPager.addOnPageChangeListener(PagerPageListener(this))
        this.viewPager.setCurrentItem(0)

        // Setting page 0 while it is already current does not fire onPageSelected, so the icons
        // are set here directly.
        updateTabIcons(0)

        // Each creation of this activity adds one to the open count; onBackPressed offers a rating
        // only once the count exceeds 3.
        FunctionStatistic.OPEN.increment();

        AnalyticsTracker.getInstance().logEvent("home_pv", null);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(MainActivity::class.java.simpleName, "onActivityResult $requestCode $resultCode")

        // No fragment work is done once the activity is going away.
        if (isFinishing || isDestroyed) {
            return
        }

        when (requestCode) {
            // Request 1001 refreshes the header whatever the result code; any other request
            // refreshes stats only on RESULT_OK.
            1001 -> {
                this.headerFragment.updateWarningVisibility()
            }
            else -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                this.homeFragment.refreshStats()
            }
        }
    }

    override fun onBackPressed() {
        // dialogOpened marks whether this press opened the dialog. The field ratingPending stops
        // the dialog from opening on the next press.
        var dialogOpened = false

        if (!this.ratingPending && FunctionStatistic.OPEN.count > 3) {
            // Worked cases: flag 1 stored eight days ago gives a gap over seven days, so the
            // dialog opens; flag 2 always skips; flag 0 never skips.
            val flag = MainApp.getPreferences().getInt("show_rating_flag", 0)
            val lastTriggerTime = MainApp.getPreferences().getLong("show_rating_flag_later_trigger_time", Long.MAX_VALUE)
            // skipRating is true when flag is nonzero and either flag is not 1 or under seven days
            // have passed. The dialog opens only when it is false. With no stored time, now minus
            // Long.MAX_VALUE is negative, which counts as under seven days.
            val skipRating = flag != 0 && (flag != 1 ||
                    System.currentTimeMillis() - lastTriggerTime < TimeUnit.DAYS.toMillis(7))

            if(!skipRating) {
                val ratingDialog = RatingDialog(this).apply {
                    listener = RatingDialogListener()
                    feedbackEmail = "feedback@mail.example"
                }
                ratingDialog.show()
                this.ratingPending = true
                dialogOpened = true
            }
        }

        // The press that opens the dialog is consumed. The next press goes to the default back
        // handling and clears the field.
        if (!dialogOpened) {
            super.onBackPressed()
            this.ratingPending = false
        }
    }

    /**
     * Only moves the pager; this method itself leaves the icons untouched.
     */
    override fun onClick(view: View) {
        if (view == this.homeTab) {
            this.viewPager.setCurrentItem(0);
        } else if (view == this.toolsTab) {
            this.viewPager.setCurrentItem(1);
        }
    }
}
