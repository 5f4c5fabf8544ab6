/*
 * Loads the notifications marked as favorites on whichever thread runs this task, then hands the
 * list to the callback on the main thread through the shared main handler.
 */
package app.notification2;

import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

public class FavoritesQuery implements Runnable {

    public final NotificationRepository repository;
    public final NotificationRepository.LoadCallback callback;

    public FavoritesQuery(NotificationRepository repository, NotificationRepository.LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The query runs on the thread that calls run(), so this task should be given to a
        // background executor rather than run on the main thread.
        final List<Notification> result = repository.dao.findFavorites();
        Runnable completeRunnable = new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(result);
            }
        };
        // Only the delivery of the result is posted, so the callback always runs on the main
        // thread no matter which thread did the query.
        ThreadHandlers.mainHandler.post(completeRunnable);
    }
}
