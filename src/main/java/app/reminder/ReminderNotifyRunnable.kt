/*
 * Shows the reminder for one category: CPU, JUNK, BOOST or BATTERY. run fills a custom RemoteViews
 * layout with that category's icon and tip. On Android 10 and later it posts a notification whose
 * tap sends a broadcast to ReminderNotificationBroadcastReceiver. On older versions it starts
 * ReminderActivity directly. Both paths pass "from" = 2 and the category as extras, and an unknown
 * category returns before anything is built or shown.
 */
package app.reminder

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import com.ralledex.freebooster.MainApp
import com.ralledex.freebooster.R
import com.ralledex.freebooster.notification.ReminderNotificationBroadcastReceiver
import com.ralledex.freebooster.ui.reminder.ReminderActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Shows the reminder for [category]: as a notification on Android 10 and later,
 * otherwise by starting [ReminderActivity].
 */
class ReminderNotifyRunnable(val category: String) : Runnable {
    override fun run() {
        val context = MainApp.getInstance()
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_remind)
        // The type, 1 to 4, serves both as the PendingIntent request code and as the base of the
        // notification id.
        val notifyType: Int
        when (category) {
            "CPU" -> {
                notifyType = 2
                remoteViews.setImageViewResource(R.id.notify_reminder_icon, R.drawable.ic_item_cpu)
                remoteViews.setTextViewText(
                    R.id.notify_reminder_tip,
                    context.getString(R.string.notify_dialog_cpu_tip)
                )
            }
            "JUNK" -> {
                notifyType = 3
                remoteViews.setImageViewResource(R.id.notify_reminder_icon, R.drawable.ic_item_junk)
                remoteViews.setTextViewText(
                    R.id.notify_reminder_tip,
                    context.getString(R.string.notify_dialog_junk_tip)
                )
            }
            "BOOST" -> {
                notifyType = 1
                remoteViews.setImageViewResource(
                    R.id.notify_reminder_icon,
                    R.drawable.ic_item_boost
                )
                remoteViews.setTextViewText(
                    R.id.notify_reminder_tip,
                    context.getString(R.string.notify_dialog_boost_tip)
                )
            }
            "BATTERY" -> {
                notifyType = 4
                remoteViews.setImageViewResource(
                    R.id.notify_reminder_icon,
                    R.drawable.ic_item_battery
                )
                remoteViews.setTextViewText(
                    R.id.notify_reminder_tip,
                    context.getString(R.string.notify_dialog_battery_tip)
                )
            }
            else -> return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val intent = Intent(
                context,
                ReminderNotificationBroadcastReceiver::class.java
            )
            intent.putExtra("from", 2)
            intent.putExtra("category", category)
            // For example, CPU is type 2, so its id is 2004. Each category gets its own id, so a
            // new reminder replaces only the earlier one of the same category.
            val notificationId = 2002 + notifyType
            intent.putExtra("notification_id", notificationId)
            // A separate request code per type keeps one PendingIntent per category, and
            // FLAG_UPDATE_CURRENT refreshes its extras if it already exists. Android 12 and later
            // require the mutability flag.
            val contentIntent = PendingIntent.getBroadcast(
                context,
                notifyType,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // On Android 8 and later this channel must already exist, or the notification is not
            // shown.
            val builder = NotificationCompat.Builder(context, "notification_tools_pop")
            builder.setSmallIcon(R.mipmap.ic_launcher_boost)
            builder.setAutoCancel(true)
            builder.setTimeoutAfter(0L)
            if (!TextUtils.isEmpty(null)) {
                builder.setContentTitle(null)
            }
            if (!TextUtils.isEmpty(null)) {
                builder.setContentText(null)
            }
            builder.setCustomContentView(remoteViews)
            if (!TextUtils.isEmpty(null)) {
                builder.setTicker(null)
            }
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent)
            }
            val notification = builder.build()
            // When the context is a Service, the notification is shown through startForeground,
            // which also puts that service in the foreground, so no separate notify call is made.
            if (context is Service) {
                @Suppress("DEPRECATION") context.startForeground(notificationId, notification)
                return
            }
            NotificationManagerCompat.from(context).notify(notificationId, notification)
            return
        }
        val activityIntent = Intent(context, ReminderActivity::class.java)
        // NEW_TASK is required to start an activity from a context that is not an activity.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activityIntent.putExtra("from", 2)
        activityIntent.putExtra("category", category)
        context.startActivity(activityIntent)
    }


}
