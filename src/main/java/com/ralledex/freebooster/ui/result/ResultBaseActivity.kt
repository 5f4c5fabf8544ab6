/*
 * Base screen that shows a scanning view and then a result panel with links to the other features;
 * subclasses supply the ad ids, a page name, the scanning view and loadContent. onCreate inflates
 * activity_result, places the scanning view beneath the result layout and starts a native ad load
 * and an interstitial load, and only then calls loadContent. attachFloatView can move the
 * drawer_layout tree into a full-screen overlay window, which is why findViewById searches
 * drawerView first and finish removes that window. A finished clean leads to showResult, which
 * fades out the scanning view and plays the finish animation. showOptions adds the cross-feature
 * rows, then either shows a loaded interstitial or runs playResultAnimation.
 */
package com.ralledex.freebooster.ui.result

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.booster.accessibility.AppInfo
import app.booster.accessibility.CleanListener
import app.booster.accessibility.CleanTaskManager
import app.ads.mediation.adapter.NativeAdChainLoader
import app.ads.mediation.adapter.InterstitialAdChainLoader
import ad.model.InterstitialAd2
import ad.nativead.binder.DefaultViewBinders
import app.boost.list.BooleanResultHandler
import app.boost.list.ClickFinishFunction
import app.boost.list.FunctionClickListener
import app.boost.list.HideOnAnimationStartListener
import app.boost.list.LottieFinishListener
import app.boost.list.NoOpClickListener
import app.boost.list.ResultAdListener
import app.boost.list.ResultAdPlaceListener
import app.analytics.AnalyticsTracker
import com.ralledex.freebooster.R
import com.airbnb.lottie.LottieAnimationView
import com.ralledex.freebooster.AppUtils

abstract class ResultBaseActivity : AppCompatActivity(), CleanListener {

    private lateinit var mWindowManager: WindowManager
    /**
     * Root of the result layout. It stays inside the activity content until attachFloatView moves
     * it into its own window; after that, the findViewById override reaches its children through
     * this field.
     */
    private var drawerView: View? = null
    /**
     * Result of the checks in attachFloatView; finish reads it to decide whether drawerView must
     * be taken off the window manager.
     */
    var floatShown = false
        private set

    private lateinit var mBgViewFloat: ConstraintLayout
    private lateinit var mScanningView: View

    // result view
    lateinit var mLottieFinish: LottieAnimationView
    private lateinit var mTvTitle: TextView
    private lateinit var mTvResultTitle: TextView
    private lateinit var mTvResultDesc: TextView

    private lateinit var mIvBack: ImageView
    lateinit var mResultCl: ScrollView
    private lateinit var mLlInfos: LinearLayout

    protected abstract val adUnitId: String
    protected abstract val adPlacement: String
    /**
     * Lowercased into analytics event names, and compared with the four item constants in
     * showOptions.
     */
    protected abstract val pageName: String
    /**
     * Matched case-sensitively against pageName in showOptions, so a page named "CPU" leaves out
     * the CPU row.
     */
    protected val boostItem = "BOOST"
    protected val cpuItem = "CPU"
    protected val junkItem = "JUNK"
    protected val batteryItem = "BATTERY"

    private var adController: InterstitialAdChainLoader? = null
    /**
     * Read by showOptions: when set, the interstitial is shown; when null, the result animation
     * plays at once.
     */
    var adHolder: InterstitialAd2? = null

    // Views of the floating layout are looked up before the activity's own views.
    override fun <T : View?> findViewById(@IdRes id: Int): T {
        if (null != drawerView) {
            val view = drawerView!!.findViewById<T>(id)
            if (null != view) {
                return view
            }
        }
        return super.findViewById(id)
    }


    override fun finish() {
        try {
            // Only a layout moved into an overlay window is removed. Any exception from removeView
            // is ignored, such as one for a view the manager does not hold, so finish still
            // proceeds.
            if (floatShown) {
                mWindowManager.removeView(drawerView)
            }
        } catch (ignored: Exception) {
        }

        // Every finish ends the clean task through CleanTaskManager with false.
        CleanTaskManager.getInstance(applicationContext).finishClean(false)
        super.finish()
    }

    /**
     * Subclasses return false to keep the result inside the activity even when overlay and
     * accessibility are available.
     */
    protected open fun canShowFloat(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_result)

        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From here on, the findViewById override searches drawerView first.
        drawerView = findViewById(R.id.drawer_layout)

        // Lets the activity draw behind a transparent status bar while keeping the navigation bar
        // translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT

        val content = findViewById<ViewGroup>(android.R.id.content)
        val childCount = content.childCount
        // Each ViewGroup child of the content gets fitsSystemWindows, so its content is padded
        // clear of the system bars; clipToPadding keeps drawing inside that padding.
        for (i in 0 until childCount) {
            val childView = content.getChildAt(i)
            if (null != childView && childView is ViewGroup) {
                childView.fitsSystemWindows = true
                childView.clipToPadding = true
            }
        }

        mBgViewFloat = findViewById(R.id.drawer_layout)

        mLottieFinish = findViewById(R.id.lottie_finish)
        mTvTitle = findViewById(R.id.tv_app_name)
        mTvResultTitle = findViewById(R.id.tv_result_title)
        mTvResultDesc = findViewById(R.id.tv_result_desc)
        mIvBack = findViewById(R.id.iv_back)
        mIvBack.setOnClickListener(FunctionClickListener(ClickFinishFunction(this)))
        mResultCl = findViewById(R.id.cl_result)
        mLlInfos = findViewById(R.id.ll_infos)
        mScanningView = createScanningView()
        // Index 0 draws the scanning view beneath the layout's other children.
        mBgViewFloat.addView(mScanningView, 0, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT))

        // load ad
        val adContainer: FrameLayout = findViewById(R.id.adContainer)
        // The native ad renders into adContainer through ResultAdPlaceListener, wrapped by
        // AppUtils for logging.
        val mainBannerAdapter = NativeAdChainLoader(this, adUnitId, DefaultViewBinders.defaultBinder,
                AppUtils.loggingViewAdListener(ResultAdPlaceListener(this, adContainer)))
        mainBannerAdapter.nativeBanner = false
        mainBannerAdapter.execute()

        val nativeAdapter = AppUtils.interstitialLoader(this, adPlacement, ResultAdListener(this))
        nativeAdapter.execute()
        // Kept so showOptions can destroy the interstitial loader before deciding what to show.
        adController = nativeAdapter

        // Runs after every view field and both ad loads are set up, so subclasses may use them.
        loadContent()

        // For pageName "JUNK" this logs "junk_option_pv"; toLowerCase follows the default locale.
        AnalyticsTracker.getInstance().logEvent("${pageName.toLowerCase()}_option_pv", null)
    }

    protected abstract fun loadContent()

    // Moves the result layout into an overlay window when that is allowed.
    @Suppress("DEPRECATION")
    fun attachFloatView() {
        // Overlay permission, a running accessibility service and the subclass's canShowFloat must
        // all hold.
        floatShown = AppUtils.canDrawOverlays(this) && AppUtils.isAccessibilityServiceOn(this) && canShowFloat()

        if (floatShown) {
            CleanTaskManager.getInstance(this).listener = this
            // Looked up through super so that the activity content is searched. When an earlier
            // call already moved the layout out, the result is null and the method stops here.
            val superView: View? = super.findViewById(R.id.drawer_layout)

            if (null == superView) {
                return
            }
            this.drawerView = superView

            // The view must leave its parent before the window manager can add it, since a view
            // can have only one parent.
            val parent = superView.parent as ViewGroup
            parent.removeView(superView)
            val params = WindowManager.LayoutParams()
            // App overlay windows must use TYPE_APPLICATION_OVERLAY from Android O on; older
            // versions use TYPE_PHONE.
            params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
            params.format = PixelFormat.RGBA_8888

            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

            // The overlay does not take input focus, draws behind the system bars and keeps the
            // navigation bar translucent.
            params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mWindowManager.addView(this.drawerView, params)
        }
    }

    protected abstract fun createScanningView(): View

    override fun setTitle(titleId: Int) {
        mTvTitle.setText(titleId)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCleanStopped() {

    }

    override fun onCleanFinished(appInfoList: List<AppInfo>, stopped: Boolean) {
        // The clean task may report after the screen has started closing; nothing is touched then.
        if (isFinishing || isDestroyed) {
            return
        }

        // A stopped clean closes the screen right away; otherwise the result is shown.
        if (stopped) {
            finish()
        } else {
            showResult(this)
        }
    }

    /**
     * Shows the result panel. The finish animation fades out over 250 ms, the scanning view is
     * hidden as that fade starts, and cl_result becomes visible as it begins sliding in with
     * op_result_up.
     */
    private fun playResultAnimation() {
        AnalyticsTracker.getInstance().logEvent("${pageName.toLowerCase()}_result_pv",null)

        val alphaAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 250L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    mScanningView.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        mLottieFinish.startAnimation(alphaAnimation)

        val translate: Animation = AnimationUtils.loadAnimation(baseContext, R.anim.op_result_up)
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mResultCl.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })

        mResultCl.animation = translate
        mResultCl.startAnimation(translate)
    }

    fun clickFinish(view: View?) {
        finish()
    }

    fun toBack(view: View) {
    }

    companion object {

        /**
         * An empty title or description keeps what the layout already holds, and the description
         * view is made visible only when text is given. The old view fades out over 250 ms with
         * HideOnAnimationStartListener attached, then finish.json plays with LottieFinishListener
         * attached.
         */
        fun showResult(activity: ResultBaseActivity, oldView: View = activity.mScanningView,
                       resultTitle: String = "", resultDesc: String = "") {

            if (!TextUtils.isEmpty(resultTitle)) {
                activity.mTvResultTitle.text = resultTitle
            }

            if (!TextUtils.isEmpty(resultDesc)) {
                activity.mTvResultDesc.visibility = View.VISIBLE
                activity.mTvResultDesc.text = resultDesc
            }
            AnalyticsTracker.getInstance().logEvent("${activity.pageName.toLowerCase()}_result_pv", null)

            val alphaAnimation = AlphaAnimation(1f, 0f).apply {
                duration = 250L
                setAnimationListener(HideOnAnimationStartListener(oldView))
            }
            oldView.startAnimation(alphaAnimation)

            activity.mLottieFinish.setAnimation("finish.json")
            activity.mLottieFinish.addAnimatorListener(LottieFinishListener(activity))
            activity.mLottieFinish.playAnimation()
        }


        fun onScanFinished(activity: ResultBaseActivity) {
            activity.playResultAnimation()
        }

        /**
         * Inflates one item_result_op row into ll_infos. Only the tv_op button runs listener; the
         * row itself gets NoOpClickListener.
         */
        fun addItem(activity: ResultBaseActivity, @DrawableRes icon: Int, @StringRes title: Int,
                    @StringRes desc: Int,
                    @StringRes opTitle: Int = R.string.home_item_op_title,
                    listener: View.OnClickListener) {

            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_result_op,
                    null, false)

            itemView.findViewById<View>(R.id.ic_icon).setBackgroundResource(icon)
            (itemView.findViewById<View>(R.id.tv_name) as TextView).setText(title)
            (itemView.findViewById<View>(R.id.tv_desc) as TextView).setText(desc)
            itemView.setOnClickListener(NoOpClickListener)
            itemView.findViewById<View>(R.id.tv_op).apply {
                setOnClickListener(listener)
            }
            itemView.findViewById<TextView>(R.id.tv_op).setText(opTitle)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            // 10 dp converted to pixels and rounded: at density 2.75 this is 27.5 + 0.5 = 28 px.
            params.topMargin = (10F * Resources.getSystem().displayMetrics.density + 0.5F).toInt()
            activity.mLlInfos.addView(itemView, params)
        }

        /**
         * Adds a row for each of the four features except the one equal to pageName, giving three
         * rows for those pages and four for any other name. ResultOtherClickListener gets index 0
         * to 3 in the order battery, CPU, boost, junk.
         */
        fun showOptions(activity: ResultBaseActivity) {
            // add other items
            if (!TextUtils.equals(activity.pageName, activity.batteryItem)) {
                addItem(activity, R.drawable.ic_item_battery, R.string.home_item_battery,
                        R.string.home_item_battery_desc,
                        listener = ResultOtherClickListener(0, activity))
            }

            if (!TextUtils.equals(activity.pageName, activity.cpuItem)) {
                addItem(activity, R.drawable.ic_item_cpu, R.string.home_item_cpu,
                        R.string.home_item_cpu_desc,
                        listener = ResultOtherClickListener(1, activity))
            }

            if (!TextUtils.equals(activity.pageName, activity.boostItem)) {
                addItem(activity, R.drawable.ic_item_boost, R.string.home_item_boost,
                        R.string.home_item_boost_desc,
                        listener = ResultOtherClickListener(2, activity))
            }

            if (!TextUtils.equals(activity.pageName, activity.junkItem)) {
                addItem(activity, R.drawable.ic_item_junk, R.string.home_item_junk,
                        R.string.home_item_junk_desc,
                        listener = ResultOtherClickListener(3, activity))
            }

            // The interstitial loader is destroyed first. A loaded ad in adHolder is then shown
            // with BooleanResultHandler; otherwise the result panel animates in directly.
            activity.adController?.destroyAd()
            val interstitialAd = activity.adHolder
            if (null != interstitialAd) {
                AppUtils.showInterstitial(interstitialAd, activity, false, BooleanResultHandler(activity))
            } else {
                activity.playResultAnimation()
            }
        }
    }
}
