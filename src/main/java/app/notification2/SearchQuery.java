/*
 * Searches notifications by keyword on the calling thread. The search is limited to one package
 * when a package name is given and covers all notifications otherwise. The result is posted to the
 * callback on the main thread.
 */
package app.notification2;

import android.text.TextUtils;

import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

public class SearchQuery implements Runnable {

    public final NotificationRepository repository;
    public final String packageName;
    public final String keyword;
    public final NotificationRepository.LoadCallback callback;

    public SearchQuery(NotificationRepository repository, String packageName, String keyword, NotificationRepository.LoadCallback callback) {
        this.repository = repository;
        this.packageName = packageName;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        final List<Notification> result;
        //有应用查询
        if (!TextUtils.isEmpty(packageName)) {
            // Wrapping the keyword in % gives a contains match for SQL LIKE, so "pay" becomes
            // "%pay%". Any % or _ inside the keyword also act as wildcards. A null keyword becomes
            // the text "%null%".
            String queryKeyword = ("%" + keyword + "%");
            result = repository.dao.findByPackageAndKeyword(packageName, queryKeyword);
        } else {
            String queryKeyword = ("%" + keyword + "%");
            result = repository.dao.findByKeyword(queryKeyword);
        }
        Runnable completeRunnable = new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(result);
            }
        };
        // The search runs on this thread, and only the callback is moved to the main thread.
        ThreadHandlers.mainHandler.post(completeRunnable);
    }
}
