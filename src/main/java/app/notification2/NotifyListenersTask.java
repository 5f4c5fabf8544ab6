package app.notification2;

import java.util.List;

/**
 * Main-thread delivery for one listener. The order is read, favourite, grouped list, then the full
 * list only when read changed, and onDataChanged last.
 */
public final class NotifyListenersTask implements Runnable {
    public final SaveNotificationTask task;
    public final NotificationRepository.NotificationListener listener;
    public final List list;
    public final List removed;

    public NotifyListenersTask(SaveNotificationTask task, NotificationRepository.NotificationListener listener, List list, List removed) {
        this.task = task;
        this.listener = listener;
        this.list = list;
        this.removed = removed;
    }

    @Override
    public void run() {

        if (task.readChanged) {
            listener.onNotificationRead(task.notification);
        }
        if (task.favoriteChanged) {
            listener.onNotificationFavorite(task.notification);
        }
        listener.onListLoaded(list);
        if (task.readChanged) {
            listener.onListRemoved(removed);
        }
        listener.onDataChanged();
    }
}
