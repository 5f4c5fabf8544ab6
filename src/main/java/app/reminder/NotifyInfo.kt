/*
 * Pairs a notification's RemoteViews layout with the NotificationPoster that shows it.
 */
package app.reminder

import android.widget.RemoteViews
import app.notification.NotificationPoster

data class NotifyInfo(
    var remoteViews: RemoteViews,
    var notify: NotificationPoster
)
