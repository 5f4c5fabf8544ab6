/*
 * Starts a notification search when Enter is pressed in the search field. It shows a loading
 * dialog first and hands the results to a SearchResultListener. That listener fills the activity's
 * list and dismisses the dialog.
 */
package app.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import app.icon.ThreadHandlers;
import app.notification2.NotificationRepository;
import app.notification2.SearchQuery;
import app.notification2.StringResources;
import net.garvovio.notification.core.ui.search.SearchActivity;

public class SearchKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 只监听回车按键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The text is read before the dialog is shown and is passed unchanged, without
            // trimming.
            String searchText = activity.searchInput.getText().toString();

            // 显示加载状态
            activity.showLoadingDialog(StringResources._history_dialog_searching);

            SearchResultListener callback = new SearchResultListener(activity);

            // 关键字为空时直接返回空结果，否则在工作线程中搜索
            if (TextUtils.isEmpty(searchText)) {
                // Empty text skips the repository; the callback runs at once on this thread,
                // clearing the list and dismissing the dialog.
                callback.onLoaded(new ArrayList<>());
            } else {
                // Non-empty text is searched by a SearchQuery posted to the background handler,
                // limited to the activity's targetPackage.
                ThreadHandlers.backgroundHandler.post(new SearchQuery(NotificationRepository.InstanceHolder.instance, activity.targetPackage, searchText, callback));
            }

            // 消费回车事件
            return true;
        }
        // Any other key or action, including Enter key-up, is left unhandled.
        return false;
    }
}
