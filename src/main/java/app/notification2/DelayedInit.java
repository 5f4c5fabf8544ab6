/*
 * Runnable meant to be posted after start-up. When run, it asks the repository singleton whether
 * the history function is on, and only then rebuilds the summary notification.
 */
package app.notification2;

import android.content.Context;

/**
 * Deferred start-up step: once the app has started, the summary notification is posted when the
 * history function is on.
 */
public class DelayedInit implements Runnable {
    public final Context context;

    public DelayedInit(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        if (repository.isFunctionEnabled()) {
            repository.updateHistoryNotification();
        }
    }
}
