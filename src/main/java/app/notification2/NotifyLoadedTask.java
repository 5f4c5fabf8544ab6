/*
 * Recomputes the per-package list and posts it to each registered listener, without sending the
 * flat list or onDataChanged.
 */
package app.notification2;

import java.util.List;

import app.icon.ThreadHandlers;

/**
 * The lightest refresh: only the per-package list, with unread counts in unreadCount, through
 * onGroupedListLoaded.
 */
public final class NotifyLoadedTask implements Runnable {

    public final NotificationRepository repository;

    public NotifyLoadedTask(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // Runs on the executing thread. Rows of packages whose receiver switch is off are already
        // removed.
        final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
        synchronized (repository.listeners) {
            for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onGroupedListLoaded(groupedList);
                    }
                };
                ThreadHandlers.mainHandler.post(runnable);
            }
        }
    }
}
