/*
 * Delivers the outcome of one SaveNotificationTask to one listener, choosing the callbacks from
 * the task's change flags.
 */
package app.notification2;

import java.util.List;

public final class NotifyListenersTask implements Runnable {
    public final SaveNotificationTask task;
    public final NotificationRepository.NotificationListener listener;
    public final List groupedList;
    public final List flatList;

    public NotifyListenersTask(SaveNotificationTask task, NotificationRepository.NotificationListener listener, List groupedList, List flatList) {
        this.task = task;
        this.listener = listener;
        this.groupedList = groupedList;
        this.flatList = flatList;
    }

    @Override
    public void run() {

        // Example: readChanged false and favoriteChanged true give onNotificationFavorite,
        // onGroupedListLoaded and onDataChanged. The flat list is sent only when the read state
        // changed.
        if (task.readChanged) {
            listener.onNotificationRead(task.notification);
        }
        if (task.favoriteChanged) {
            listener.onNotificationFavorite(task.notification);
        }
        listener.onGroupedListLoaded(groupedList);
        if (task.readChanged) {
            listener.onFlatListLoaded(flatList);
        }
        listener.onDataChanged();
    }
}
