/*
 * Handles a tap on a reminder notification: it cancels the notification whose id comes in the
 * "notification_id" extra, tries to collapse the status bar, then opens StartActivity with the
 * incoming intent. Both system calls swallow any exception, so a failure there never stops the
 * launch.
 */
package com.ralledex.freebooster.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.lifecycle.AppContextHolder
import com.ralledex.freebooster.StartActivity

class ReminderNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            // A missing id gives -1, which is passed to cancel unchanged.
            val notifyId = intent.getIntExtra("notification_id", -1)
            try {
                val notificationManager = NotificationManagerCompat.from(context)
                notificationManager.cancel(null, notifyId)
            } catch (ignored: Exception) {
            }

            try {
                // The "statusbar" service is looked up by name and collapsePanels is called
                // through reflection. A missing method throws, and the catch below absorbs it.
                val service = AppContextHolder.getInstance().mContext.getSystemService("statusbar")
                if (service != null) {
                    val method = service.javaClass.getMethod("collapsePanels")
                    method.invoke(service)
                }
            } catch (ignored: Exception) {
            }
            // The same intent is redirected, so its extras, including notification_id, reach
            // StartActivity.
            intent.setClass(context, StartActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If StartActivity is already in the task, the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
