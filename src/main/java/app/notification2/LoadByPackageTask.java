/*
 * Reads the rows of one package and hands them to a single callback rather than to the registered
 * listeners.
 */
package app.notification2;

import java.util.List;

import app.icon.ThreadHandlers;

/**
 * Loads one package's rows on the background thread and hands them to callback on the main thread.
 */
public final class LoadByPackageTask implements Runnable {
    public final NotificationRepository repository;
    public final String packageName;
    public final NotificationRepository.LoadCallback callback;

    public LoadByPackageTask(NotificationRepository repository,
                      String packageName,
                      NotificationRepository.LoadCallback callback) {
        this.repository = repository;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Unlike the repository's query helpers, this result is not filtered by isReceiverEnabled,
        // so rows of a switched-off package are returned too.
        final List notifications = repository.dao.findByPackage(packageName);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(notifications);
            }
        };
        // The list is captured as final so the posted Runnable can pass it on unchanged.
        ThreadHandlers.mainHandler.post(runnable);
    }
}
