/*
 * Shows a checklist of six permissions and settings and sends the user off to grant each one.
 * refreshStatus sets every row's icon to success or error from an AppUtils check, and it runs on
 * each onResume, on any result with request code 1000, and from the storage request callback. Each
 * request method takes a View parameter as a click handler and returns at once if its item is
 * already granted. Otherwise it starts a permission request or a system settings screen, and the
 * overlay, notification and usage handlers also start GuideDialogActivity after it.
 */
package com.ralledex.freebooster.ui.permission

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import app.device.EmptyPermissionCallback
import com.ralledex.freebooster.R
import com.ralledex.freebooster.AppUtils
import net.garvovio.notification.core.ui.permission.GuideDialogActivity
import app.notify.ui.dialog.LoadingActivity
import app.permission.PermissionManager

class PermissionActivity : LoadingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_check)

        AppUtils.drawBehindStatusBar(this)
        AppUtils.setWhiteStatusBarIcons(this, false)
        AppUtils.padBelowStatusBar(findViewById<View>(R.id.cl_title))

        mIvStorage = findViewById(R.id.iv_storage)
        mIvFloat = findViewById(R.id.iv_float)
        mIvAccessibility = findViewById(R.id.iv_accessibility)
        mIvNotification = findViewById(R.id.iv_notification)
        mCvBattery = findViewById(R.id.cv_battery)
        mIvUsage = findViewById(R.id.iv_usage)
        mIvBattery = findViewById(R.id.iv_battery)
        // Battery optimization exemption was added in API 23, so the battery row is hidden on
        // older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCvBattery.visibility = View.GONE
        }
    }

    lateinit var mIvUsage: ImageView
    lateinit var mIvNotification: ImageView
    lateinit var mIvAccessibility: ImageView
    lateinit var mIvStorage: ImageView
    lateinit var mIvFloat: ImageView
    lateinit var mIvBattery: ImageView
    lateinit var mCvBattery: View

    /**
     * The user grants most items in other screens, so the icons are re-checked whenever this
     * screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        refreshStatus()
    }

    /**
     * The six checks are independent. Nothing is stored apart from the chosen drawable, so calling
     * this repeatedly is harmless.
     */
    private fun refreshStatus() {
        if (AppUtils.canWriteStorage(this)) {
            mIvStorage.setImageResource(R.drawable.ic_permission_success)
        } else {
            mIvStorage.setImageResource(R.drawable.ic_permission_error)
        }
        if (AppUtils.canDrawOverlays(this)) {
            mIvFloat.setImageResource(R.drawable.ic_permission_success)
        } else {
            mIvFloat.setImageResource(R.drawable.ic_permission_error)
        }
        if (AppUtils.isAccessibilityServiceOn(this)) {
            mIvAccessibility.setImageResource(R.drawable.ic_permission_success)
        } else {
            mIvAccessibility.setImageResource(R.drawable.ic_permission_error)
        }
        if (AppUtils.isNotificationListenerOn(this)) {
            mIvNotification.setImageResource(R.drawable.ic_permission_success)
        } else {
            mIvNotification.setImageResource(R.drawable.ic_permission_error)
        }
        if (AppUtils.isIgnoringBatteryOptimizations(this)) {
            mIvBattery.setImageResource(R.drawable.ic_permission_success)
        } else {
            mIvBattery.setImageResource(R.drawable.ic_permission_error)
        }
        if (AppUtils.hasUsageAccess()) {
            mIvUsage.setImageResource(R.drawable.ic_permission_success)
        } else {
            mIvUsage.setImageResource(R.drawable.ic_permission_error)
        }
    }

    fun requestStorage(view: View) {
        if (AppUtils.canWriteStorage(this)) return
        PermissionManager.SingletonHolder.INSTANCE.ensureDialogFactory()
        val builder = PermissionManager.SingletonHolder.INSTANCE.builder(this)
        builder.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Refreshes the icons whatever status code the request reports, so a denied request also
        // leaves the screen accurate.
        builder.callback = object : EmptyPermissionCallback() {
            override fun onStatus(code: Int) {
                refreshStatus()
            }
        }
        builder.maxAttempts = 0
        builder.maxRationaleShows = 0
        val permissionRequest = builder.build()
        permissionRequest.request()
    }

    fun requestFloat(view: View) {
        if (AppUtils.canDrawOverlays(this)) return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        // The package URI points the overlay settings screen at this app.
        intent.data = Uri.parse("package:$packageName")
        // If no activity handles the intent, the exception skips the guide as well, because the
        // guide is started only after startActivity returns.
        try {
            startActivity(intent)
            GuideDialogActivity.startWithSwitch(this, true)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun requestAccessibility(view: View) {
        if (AppUtils.isAccessibilityServiceOn(this)) return
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // Opens the accessibility settings in a new task and clears any activities above it if
        // that screen is already open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun requestNotification(view: View) {
        if (AppUtils.isNotificationListenerOn(this)) return
        // The guide activity is started right after the settings screen, so it follows the user
        // into it.
        startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        GuideDialogActivity.startWithSwitch(this, true)
    }

    fun requestUsage(view: View) {
        if (AppUtils.hasUsageAccess()) return
        try {
            // Request code 1000 matches onActivityResult, so the icons refresh on return as well
            // as in onResume.
            startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1000)
            GuideDialogActivity.startWithSwitch(this, true)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun requestBattery(view: View) {
        if (AppUtils.isIgnoringBatteryOptimizations(this)) return
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:$packageName")
        // Uses the same request code 1000 as the usage request, so returning from the battery
        // dialog also triggers refreshStatus.
        startActivityForResult(intent, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 1000 is handled. Other codes, such as those this activity launches with, are
        // ignored.
        if (requestCode == 1000) {
            refreshStatus()
        }
    }

    fun toBack(view: View?) {
        finish()
    }

    companion object {
        /**
         * For an Activity context the screen is opened for a result with requestCode. For any
         * other context it is started plainly and requestCode is unused.
         */
        fun start(context: Context, requestCode: Int) {
            if (context is Activity) {
                context.startActivityForResult(
                    Intent(
                        context,
                        PermissionActivity::class.java
                    ), requestCode
                )
            } else {
                context.startActivity(Intent(context, PermissionActivity::class.java))
            }
        }
    }
}
