/*
 * Background job behind the grouped history list's delete. Each selected entry in list names a
 * package, and the task gathers every stored row of those packages from the DAO and deletes them
 * in one call. It then reloads the grouped and flat lists and posts one runnable per listener to
 * the main handler. It finishes by rebuilding the summary notification.
 */
package app.notification2;

import java.util.ArrayList;
import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

/**
 * Each selected entry stands for its whole package, and every stored row of that package is
 * deleted.
 */
public final class DeleteSelectedPackagesTask implements Runnable {
    public final NotificationRepository repository;
    public final List<Notification> list;

    public DeleteSelectedPackagesTask(NotificationRepository repository, List<Notification> list) {
        this.repository = repository;
        this.list = list;
    }

    @Override
    public void run() {
        // A null or empty list does no database work, and listeners get only the empty update.
        if (list == null || list.size() == 0) {
            repository.notifyEmptyUpdate();
        } else {
            final List<Notification> deleteList = new ArrayList<>();
            for (Notification notification : list) {
                if (!notification.selected) {
                    continue;
                }
                // Two selected entries from one package add that package's rows twice. Duplicates
                // are not removed before deleteAll.
                deleteList.addAll(repository.dao.findByPackage(notification.packageName));
            }

            // When no selected entry is found, or none of their packages has stored rows, only
            // onDataChanged fires.
            if (deleteList.size() == 0) {
                repository.notifyEmptyUpdate();
                return;
            }

            // The first row found for the first selected package is the one reported to
            // listeners.
            final Notification first = deleteList.get(0);
            // Deletion and both reloads run on the thread running this task, before anything
            // reaches the main thread.
            repository.dao.deleteAll(deleteList);

            // Queried after deleteAll, so listeners get lists without the deleted rows.
            final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
            final List flatList = NotificationRepository.queryNotifications(repository);

            // The loop holds the listeners lock so the set cannot change mid-iteration. The
            // callbacks run later on the main thread, outside the lock.
            synchronized (repository.listeners) {
                for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Every listener gets the same four calls in this fixed order: the
                            // deleted row, the grouped list, the flat list, then the generic
                            // change.
                            listener.onNotificationDeleted(first);
                            listener.onGroupedListLoaded(groupedList);
                            listener.onFlatListLoaded(flatList);
                            listener.onDataChanged();
                        }
                    };
                    ThreadHandlers.mainHandler.post(runnable);
                }
            }
            // Reached only after a real deletion. Both empty paths return without rebuilding the
            // summary.
            repository.updateHistoryNotification();
        }
    }
}
