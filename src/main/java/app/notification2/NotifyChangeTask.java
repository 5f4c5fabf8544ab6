/*
 * Reloads the per-package list with unread counts and the full filtered list without changing any
 * row. It then sends them to every registered listener as onGroupedListLoaded, onFlatListLoaded
 * and onDataChanged, in that order.
 */
package app.notification2;

import android.util.Log;

import java.util.List;

import app.icon.ThreadHandlers;

public final class NotifyChangeTask implements Runnable {
    public final NotificationRepository repository;

    public NotifyChangeTask(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // Debug log lines mark when the reload runs and, below, each listener delivery.
        Log.d("TEST_INFO", "notifyChange work");
        final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
        final List flatList = NotificationRepository.queryNotifications(repository);
        // The lock is held only while posting. The callbacks themselves run later on mainHandler,
        // outside it.
        synchronized (repository.listeners) {
            for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TEST_INFO", "notifyChange notify");
                        listener.onGroupedListLoaded(groupedList);
                        listener.onFlatListLoaded(flatList);
                        listener.onDataChanged();
                    }
                };
                ThreadHandlers.mainHandler.post(runnable);
            }
        }
    }
}
