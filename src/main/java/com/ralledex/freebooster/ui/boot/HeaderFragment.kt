/*
 * Header fragment with a settings button and a permission warning icon. onCreateView inflates the
 * layout, onViewCreated binds the lateinit views and click listeners, and then onResume reads
 * mIvWarring. That order means the warning state is refreshed each time the fragment resumes, such
 * as after the user returns from the permission screen. Clicks are routed by view id in onClick.
 */
package com.ralledex.freebooster.ui.boot

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.fragment.BaseFragment
import com.ralledex.freebooster.R
import com.ralledex.freebooster.ui.permission.PermissionActivity
import com.ralledex.freebooster.ui.settings.SettingActivity
import com.ralledex.freebooster.AppUtils

class HeaderFragment : BaseFragment(),
View.OnClickListener {

    lateinit var mTitle: View
    lateinit var mIvWarring: ImageView
    lateinit var mIvSetting: ImageView

    override fun onResume() {
        super.onResume()
        updateWarningVisibility()
    }

    // 悬浮窗或通知权限缺失时显示警告图标
    fun updateWarningVisibility() {
        // Returns early when the fragment is detached, because requireContext below would throw
        // without an activity.
        activity ?: return
        if (isRemoving) return
        // Missing either permission shows the icon. Only when both the overlay permission and
        // notification listener access are granted is the icon hidden.
        if (!AppUtils.canDrawOverlays(requireContext())
                || !AppUtils.isNotificationListenerOn(requireContext())) {
            mIvWarring.visibility = View.VISIBLE
        } else {
            mIvWarring.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_fragment_header, container, false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_setting -> {
                // Unlike the warning branch, this one reads the nullable context and silently does
                // nothing when it is absent.
                val context =
                    context ?: return
                context.startActivity(Intent(context, SettingActivity::class.java))
            }
            // Opens the permission checklist. start launches it for a result with this code only
            // when the context is an Activity.
            R.id.iv_warring -> PermissionActivity.start(requireContext(), 1001)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mTitle = view.findViewById(R.id.ll_title)
        mIvWarring = view.findViewById(R.id.iv_warring)
        mIvSetting = view.findViewById(R.id.iv_setting)
        mIvSetting.setOnClickListener(this)
        mIvWarring.setOnClickListener(this)
        if (mTitle != null) {
            // Adds the status bar height to the existing top padding, so the title clears the bar.
            // For example, a top padding of 8 px with a 24 px bar becomes 32 px.
            mTitle.setPadding(
                mTitle.paddingLeft,
                mTitle.paddingTop + AppUtils.statusBarHeight(mTitle.context),
                mTitle.paddingRight,
                mTitle.paddingBottom
            )
        }
    }

    /**
     * Intentionally empty; there is no work on the start callback.
     */
    override fun onFragmentStarted() {}

}
