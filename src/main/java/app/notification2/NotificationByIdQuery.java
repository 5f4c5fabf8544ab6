/*
 * Looks up notifications by a single id on the calling thread, then delivers the returned list to
 * the callback on the main thread.
 */
package app.notification2;

import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

public class NotificationByIdQuery implements Runnable {

    public final NotificationRepository repository;
    public final long notificationId;
    public final NotificationRepository.LoadCallback callback;

    public NotificationByIdQuery(NotificationRepository repository, long notificationId, NotificationRepository.LoadCallback callback) {
        this.repository = repository;
        this.notificationId = notificationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The DAO returns a list, not a single item, so the callback receives whatever that list
        // holds for this id, possibly nothing.
        final List<Notification> result = repository.dao.findById(notificationId);
        Runnable completeRunnable = new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(result);
            }
        };
        ThreadHandlers.mainHandler.post(completeRunnable);
    }
}
