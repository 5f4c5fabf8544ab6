/*
 * Receives search results and replaces the contents of the activity's notification list in place,
 * then refreshes the result adapter that shows that list and dismisses the loading dialog.
 */
package app.search;

import java.util.List;

import app.notification2.NotificationRepository;
import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.search.SearchActivity;

public class SearchResultListener implements NotificationRepository.LoadCallback {
    public final SearchActivity activity;
    public SearchResultListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<Notification> result) {
        // 更新列表数据
        activity.notifications.clear();
        activity.notifications.addAll(result);
        // A full data-set refresh is used because the whole list content may have changed.
        activity.resultAdapter.notifyDataSetChanged();

        // 移除加载状态
        activity.dismissLoadingDialog();
    }
}
