/*
 * Marks every unread notification of each selected notification's package as read, then updates
 * them in one batch write. After the write it reloads the grouped list and the flat list once. It
 * then posts one runnable per registered listener to the main thread, which reports each updated
 * item, the two lists and a data change. When there is nothing to update, it calls
 * notifyEmptyUpdate instead and returns. After posting, it updates the notification history.
 */
package app.notification2;

import java.util.ArrayList;
import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;

/**
 * 标记为已读任务[通知分组去更新]
 */
public class MarkGroupReadTask implements Runnable {

    public final NotificationRepository repository;
    public final List<Notification> notifications;

    public MarkGroupReadTask(NotificationRepository repository, List<Notification> notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public void run() {
        // A null list and an empty list are handled the same way, and no database work is done for
        // either.
        if (notifications == null || notifications.size() == 0) {
            repository.notifyEmptyUpdate();
            return;
        }
        final ArrayList<Notification> updateList = new ArrayList<>();
        //遍历通知队列
        for (Notification notification : notifications) {
            //只处理已经从通知栏被移除的通知
            if (!notification.selected) {
                continue;
            }
            //查询应用分组的通知
            List<Notification> packageNotificationList = new ArrayList<>();
            // If the query throws, packageNotificationList stays as the empty list created above,
            // so the inner loop adds nothing for this package.
            try {
                // Nothing is stored until after the loop, so each selected notification of a
                // package runs the same query again.
                packageNotificationList = repository.dao.findUnreadByPackage(notification.packageName);
            } catch (Exception e) {
                //查询失败时跳过该分组
            }
            //分组信息
            for (Notification packageNotification : packageNotificationList) {
                // Rows that are already read are left out, so only rows whose state actually
                // changes are written and reported.
                if (!packageNotification.readStatus) {
                    packageNotification.readStatus = true;
                    updateList.add(packageNotification);
                }
            }
        }
        //无需更新
        if (updateList.size() == 0) {
            repository.notifyEmptyUpdate();
            return;
        }
        // The write happens before the two reloads, so the lists sent to listeners already show
        // the new read state.
        repository.dao.updateAll(updateList);
        // Both lists are queried once on this thread, and the same objects are shared by every
        // listener's runnable.
        final List groupedList = NotificationRepository.queryNotificationsWithCounts(repository);
        final List flatList = NotificationRepository.queryNotifications(repository);
        //通知监听器变更
        synchronized (repository.listeners) {
            for (final NotificationRepository.NotificationListener listener : repository.listeners) {
                final Runnable completeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        for (Notification item : updateList) {
                            listener.onNotificationRead(item);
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
