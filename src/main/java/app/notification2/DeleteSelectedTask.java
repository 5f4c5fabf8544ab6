/*
 * Background job behind the flat history list's delete. It keeps the entries of list flagged
 * selected and deletes exactly those objects through the DAO in one call. It then reloads the
 * grouped and flat lists and posts them to every listener on the main handler, then rebuilds the
 * summary notification. Stored rows that are not in list are never touched.
 */
package app.notification2;

import java.util.ArrayList;
import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

/**
 * Deletes only the entries of list marked selected; the rest are ignored.
 */
public final class DeleteSelectedTask implements Runnable {
    public final NotificationRepository repository;
    public final List<Notification> list;

    public DeleteSelectedTask(NotificationRepository repository, List<Notification> list) {
        this.repository = repository;
        this.list = list;
    }

    @Override
    public void run() {
        // A null or empty list, or one with no selected entries, fires only onDataChanged. It
        // does no database work and does not rebuild the summary.
        if (list == null || list.size() == 0) {
            repository.notifyEmptyUpdate();
        } else {
            // Holds the list's own objects, in list order, and copies no data from them.
            final List<Notification> deleteList = new ArrayList<>();
            for (Notification notification : list) {
                if (notification.selected) {
                    deleteList.add(notification);
                }
            }

            if (deleteList.size() == 0) {
                repository.notifyEmptyUpdate();
                return;
            }

            // Taken before deleteAll and reported through onNotificationDeleted. For example, [a,
            // b*, c*] with * selected deletes b and c and reports b.
            final Notification first = deleteList.get(0);
            // Runs on the thread running this task, before any result reaches the main thread.
            repository.dao.deleteAll(deleteList);

            // Queried after deleteAll, so both lists already lack the deleted rows.
            final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
            final List flatList = NotificationRepository.queryNotifications(repository);

            // The loop holds the listeners lock so the set cannot change mid-iteration. The posted
            // callbacks run later, outside it.
            synchronized (repository.listeners) {
                for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Every listener gets these four calls in this fixed order on the main
                            // thread.
                            listener.onNotificationDeleted(first);
                            listener.onGroupedListLoaded(groupedList);
                            listener.onFlatListLoaded(flatList);
                            listener.onDataChanged();
                        }
                    };
                    ThreadHandlers.mainHandler.post(runnable);
                }
            }

            // Reached only after a real deletion.
            repository.updateHistoryNotification();
        }
    }
}
