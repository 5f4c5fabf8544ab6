/*
 * Deletes one notification row, reloads the per-package list with unread counts and the full
 * filtered list, and sends both to every registered listener together with the deletion. The
 * database work runs on whichever thread executes this Runnable. Delivery goes through
 * ThreadHandlers.mainHandler twice: one posted Runnable walks the listener list under its lock,
 * and it then posts one more Runnable per listener.
 */
package app.notification2;

import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

public final class DeleteNotificationTask implements Runnable {
    public final NotificationRepository repository;
    public final Notification notification;

    public DeleteNotificationTask(NotificationRepository repository, Notification notification) {
        this.repository = repository;
        this.notification = notification;
    }

    @Override
    public void run() {
        repository.dao.deleteNotification(notification);

        // Both lists are read after the delete, so neither holds the removed row. The same two
        // list objects are shared by all listeners.
        final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
        final List flatList = NotificationRepository.queryNotifications(repository);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (repository.listeners) {
                    for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                listener.onNotificationDeleted(notification);
                                listener.onGroupedListLoaded(groupedList);
                                listener.onFlatListLoaded(flatList);
                                listener.onDataChanged();
                            }
                        };
                        ThreadHandlers.mainHandler.post(runnable);
                    }
                }
            }
        };
        // Each listener gets onNotificationDeleted, onGroupedListLoaded, onFlatListLoaded and
        // onDataChanged, always in that order.
        ThreadHandlers.mainHandler.post(runnable);
    }
}
