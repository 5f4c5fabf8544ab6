/*
 * Drives the start-up permission steps through a main-thread Handler, where each message number is
 * one step and each step's result posts the next. Message 1 moves on to 2, which requests storage
 * write permission. Its result posts 3, which requests notification listener access and opens
 * GuideDialogActivity. When that result comes in, it logs success or error depending on whether
 * the listener is enabled, then posts 4 to run the callback. Messages that arrive once the
 * activity is finishing or destroyed are dropped, so the chain stops and the callback is not
 * called.
 */
package app.permission

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.analytics.AnalyticsTracker
import app.device.EmptyPermissionCallback
import com.ralledex.freebooster.StartActivity
import com.ralledex.freebooster.AppUtils
import net.garvovio.notification.core.ui.permission.GuideDialogActivity

/**
 * Runs the start-up permission steps on the main thread:
 * 1 -> 2 (storage) -> 3 (notification listener) -> 4 (callback).
 */
class PermissionGuide(val activity: StartActivity, val callback: Function0<Unit>) {

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!activity.isFinishing && !activity.isDestroyed) {
                when (msg.what) {
                    1 -> sendEmptyMessage(2)
                    // onStatus ignores the status value, so a denial advances the chain just like
                    // a grant.
                    2 -> requestPermissions(this@PermissionGuide, object : EmptyPermissionCallback() {
                        override fun onStatus(status: Int) {
                            sendEmptyMessage(3)
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    3 -> {
                        requestPermissions(this@PermissionGuide, object : EmptyPermissionCallback() {
                            override fun onStatus(status: Int) {
                                if (AppUtils.isNotificationListenerOn(activity)) {
                                    AnalyticsTracker.getInstance()
                                        .logEvent("app_privacy_notify_success", null)
                                } else {
                                    AnalyticsTracker.getInstance()
                                        .logEvent("app_privacy_notify_error", null)
                                }
                                sendEmptyMessage(4)
                            }
                        }, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
                        // The guide screen opens right after the request is issued, without
                        // waiting for its result.
                        GuideDialogActivity.startWithSwitch(this@PermissionGuide.activity, true)
                    }
                    // Message 4 and any unknown number both run the callback, so an unexpected
                    // message ends the chain at once.
                    4 -> callback()
                    else -> callback()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun requestPermissions(permissionGuide: PermissionGuide,
            callback: PermissionCallback,
            vararg permissions: String
        ) {
            // The request goes through PermissionManager's singleton builder and is tied to the
            // guide's activity.
            val builder = PermissionManager.SingletonHolder.INSTANCE.builder(permissionGuide.activity)
            builder.permissions = arrayOf(*permissions)
            builder.callback = callback
            builder.maxAttempts = 0
            builder.maxRationaleShows = 0
            builder.build().request()
        }
    }
}
