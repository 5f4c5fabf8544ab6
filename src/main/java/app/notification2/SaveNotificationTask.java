/*
 * Writes an edited notification back to the database, then reloads both lists and posts a
 * NotifyListenersTask per listener to mainHandler. Last, it queues a rebuild of the summary
 * notification.
 */
package app.notification2;

import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

public final class SaveNotificationTask implements Runnable {
    public final NotificationRepository repository;
    public final Notification notification;
    public final boolean readChanged;
    public final boolean favoriteChanged;

    public SaveNotificationTask(NotificationRepository repository, Notification notification, boolean readChanged, boolean favoriteChanged) {
        this.repository = repository;
        this.notification = notification;
        this.readChanged = readChanged;
        this.favoriteChanged = favoriteChanged;
    }

    @Override
    public void run() {
        repository.dao.updateNotification(notification);

        // The flat list is always queried, though NotifyListenersTask forwards it only when
        // readChanged is set.
        final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
        final List flatList = NotificationRepository.queryNotifications(repository);
        synchronized (repository.listeners) {
            for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                // All listeners share the same two list objects.
                Runnable runnable = new NotifyListenersTask(this, listener, groupedList, flatList);
                ThreadHandlers.mainHandler.post(runnable);
            }
        }

        // Read-state edits change the unread counts the summary shows, so it is rebuilt after
        // every save.
        repository.updateHistoryNotification();
    }
}
