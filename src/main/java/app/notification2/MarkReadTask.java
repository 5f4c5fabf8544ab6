/*
 * Marks the given notifications as read in place, but only those that are both unread and
 * selected. It writes them in one batch and reloads the grouped list and the flat list. It then
 * posts one runnable per listener to the main thread. Unlike the group task, each runnable reports
 * only the first updated notification, along with the two lists and a data-change signal. An empty
 * or null input, or a list with nothing to change, leads to notifyEmptyUpdate and no write.
 */
package app.notification2;

import java.util.ArrayList;
import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

/**
 * 标记为已读任务
 */
public class MarkReadTask implements Runnable {

    public final NotificationRepository repository;
    public final List<Notification> notifications;

    public MarkReadTask(NotificationRepository repository, List<Notification> notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public void run() {
        if (notifications == null || notifications.size() == 0) {
            repository.notifyEmptyUpdate();
            return;
        }
        ArrayList<Notification> updateList = new ArrayList<>();
        //遍历通知队列
        for (Notification notification : notifications) {
            //未读，并且已经通知栏被移除
            if (!notification.readStatus && notification.selected) {
                notification.readStatus = true;
                updateList.add(notification);
            }
        }
        //无需更新
        if (updateList.size() == 0) {
            repository.notifyEmptyUpdate();
            return;
        }
        // updateList is known to be non-empty at this point, so get(0) cannot fail. Only this
        // element reaches onNotificationRead, even when several notifications were updated.
        final Notification first = updateList.get(0);
        repository.dao.updateAll(updateList);
        final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
        final List flatList = NotificationRepository.queryNotifications(repository);
        //通知监听器变更
        synchronized (repository.listeners) {
            for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                final Runnable completeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (first != null) {
                            listener.onNotificationRead(first);
                        }
                        //分组列表数据加载完成
                        listener.onGroupedListLoaded(groupedList);
                        //平铺列表数据加载完成
                        listener.onFlatListLoaded(flatList);
                        //数据发生变化
                        listener.onDataChanged();
                    }
                };
                ThreadHandlers.mainHandler.post(completeRunnable);
            }
        }
        //修改已读状态，通知历史
        repository.updateHistoryNotification();

    }
}
