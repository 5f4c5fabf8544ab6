/*
 * Inserts a new notification row and keeps its PendingIntent under the returned row id. It then
 * sends refreshed lists to each listener and rebuilds the ongoing summary notification. Queries
 * run on the executing thread. Each listener gets onNotificationAdded, onGroupedListLoaded,
 * onFlatListLoaded and onDataChanged in one Runnable posted to ThreadHandlers.mainHandler.
 */
package app.notification2;

import android.app.PendingIntent;

import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

public final class InsertNotificationTask implements Runnable {
    public final NotificationRepository repository;
    public final Notification notification;
    public final PendingIntent pendingIntent;

    public InsertNotificationTask(NotificationRepository repository, Notification notification, PendingIntent pendingIntent) {
        this.repository = repository;
        this.notification = notification;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void run() {
        long rowId = repository.dao.addNotification(notification);
        // pendingIntents is a ConcurrentHashMap, which rejects null values, so an insert without
        // an intent leaves no entry for its row id.
        if (pendingIntent != null) {
            repository.pendingIntents.put(rowId, pendingIntent);
        }

        // Here groupedList is the per-package list with counts, sent to onGroupedListLoaded.
        // flatList is the full filtered list, sent to onFlatListLoaded.
        final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
        final List flatList = NotificationRepository.queryNotifications(repository);

        synchronized (repository.listeners) {
            for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onNotificationAdded(notification);
                        listener.onGroupedListLoaded(groupedList);
                        listener.onFlatListLoaded(flatList);
                        listener.onDataChanged();
                    }
                };
                ThreadHandlers.mainHandler.post(runnable);
            }
        }
        // Called after the listener posts. It only queues the summary rebuild on the background
        // handler, so this task returns without waiting for it.
        repository.updateHistoryNotification();
    }
}
