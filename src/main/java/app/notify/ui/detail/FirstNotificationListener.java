package app.notify.ui.detail;

import java.util.List;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.detail.DetailActivity;

import app.notification2.NotificationRepository;

/**
 * Callback listener that receives the list of notifications from the
 * {@link app.notification2.NotificationRepository NotificationRepository}
 * and populates the parent {@link DetailActivity} with the first
 * notification in the list.
 */
public class FirstNotificationListener implements NotificationRepository.LoadCallback {
    public final DetailActivity activity;

    public FirstNotificationListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<Notification> result) {
        // An empty result leaves the activity untouched. When there are several results, only the
        // first is shown.
        if (result.size() > 0) {
            activity.notification = result.get(0);
            activity.populateViews();
        }
    }
}
