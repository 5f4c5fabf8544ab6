/*
 * Process-wide notification store. One instance, created lazily through InstanceHolder, owns the
 * Room database and its dao, two SharedPreferences files of switches, the listener list and a map
 * of PendingIntents by row id. The task classes do the database work, use the static query helpers
 * here to get receiver-filtered lists, and then post per-listener callbacks to
 * ThreadHandlers.mainHandler. updateHistoryNotification turns the unread totals into an ongoing
 * notification with id 999. It reads public fields such as activityClass, service and
 * foregroundMode when it builds that notification.
 */
package app.notification2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.icon.PackageModel;
import app.icon.ThreadHandlers;
import app.icon.TimeFormatter;
import app.notification.dao.NotificationSource;
import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.bean.NotificationDatabase;
import net.garvovio.notification.core.ui.main.HistoryActivity;
import com.ralledex.freebooster.AppUtils;
import lib.notify.history.core.util.HistoryUtils;

public class NotificationRepository {
    /**
     * Shared with every task class, which call it directly. Room throws on main-thread queries
     * because the builder below does not allow them.
     */
    public NotificationSource dao;

    public NotificationDatabase database;

    /**
     * A plain ArrayList, so every add, remove and iteration here synchronizes on the list itself,
     * and any new iteration must do the same.
     */
    public final List<NotificationListener> listeners = new ArrayList<>();

    public String name;
    public String value;
    public String label;

    /**
     * Lazy holder: the repository, and with it the database, is created when InstanceHolder is
     * first initialized. JVM class initialization runs that only once, even when several threads
     * reach it at the same moment.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static NotificationRepository instance = new NotificationRepository();
    }

    /**
     * Reads AppUtils.appContext immediately, so that context must be set before
     * InstanceHolder.instance is first touched.
     */
    private NotificationRepository() {
        // 创建数据库
        database = Room.databaseBuilder(AppUtils.appContext,
                NotificationDatabase.class, "database-notification").build();
        dao = database.notificationDao();

        // 加载配置
        selectPrefs = AppUtils.appContext.getSharedPreferences("sp_select_pkg", Context.MODE_PRIVATE);
        // default_set_value is the fallback for packages with no stored switch. The first
        // construction takes it from HistoryUtils.isFirstOpen and saves it with commit, which
        // writes synchronously. Every later construction reads the stored value, even if
        // isFirstOpen would now answer differently.
        if (selectPrefs.contains("default_set_value")) {
            defaultNotify = selectPrefs.getBoolean("default_set_value", false);
        } else {
            defaultNotify = HistoryUtils.isFirstOpen(AppUtils.appContext);
            selectPrefs.edit().putBoolean("default_set_value", defaultNotify).commit();
        }
        configPrefs = AppUtils.appContext.getSharedPreferences("sp_notify_config", Context.MODE_PRIVATE);
    }

    /**
     * Loads every row and removes, in place, the rows whose package has its receiver switch off.
     * Rows of this app's own package always stay, because isReceiverEnabled returns true for it.
     * Example: rows from packages A, B, A with B switched off return only the two A rows.
     */
    public static List queryNotifications(NotificationRepository repository) {
        List notifications = repository.dao.findAllList();
        for (Iterator<Notification> iterator = notifications.iterator();
             iterator.hasNext(); ) {
            Notification next = iterator.next();
            if (!repository.isReceiverEnabled(next.packageName)) {
                iterator.remove();
            }
        }
        return notifications;
    }

    /**
     * One row per package, with that package's unread count in its unreadCount field, e.g. 3
     * unread gives unreadCount = 3. If the unread query throws, the count is 0 and the rest of the
     * list still loads.
     */
    public static List queryNotificationsWithCounts(NotificationRepository repository) {
        List notifications = repository.dao.findLatestPerPackage();
        for (Iterator<Notification> iterator = notifications.iterator();
             iterator.hasNext(); ) {
            Notification notification = iterator.next();
            try {
                // One extra unread query per package row, run synchronously on the calling thread.
                notification.unreadCount = repository.dao.findUnreadByPackage(notification.packageName).size();
            } catch (Exception e) {
                notification.unreadCount = 0;
            }
            // The count is filled in before filtering, so a disabled package still costs a query
            // before its row is dropped.
            if (!repository.isReceiverEnabled(notification.packageName)) {
                iterator.remove();
            }
        }
        return notifications;
    }

    public int appIconId;
    /**
     * Start-up settings the host app fills in (MainApp): the feedback address and the ad
     * placements of the history screens. The activity callbacks are registered by the host.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = app.lifecycle.ActivityTracker.INSTANCE;
    public String contactEmail;
    public String placementId;
    public String backupPlacementId;
    public String extraPlacementId;
    /**
     * Filled by InsertNotificationTask under the row id that addNotification returned. The map
     * allows concurrent puts and reads but no null keys or values.
     */
    public final Map<Long, PendingIntent> pendingIntents = new ConcurrentHashMap<>();
    /**
     * When null, the summary notification opens HistoryActivity instead.
     */
    public Class<? extends Activity> activityClass;
    public Class<? extends NotificationListenerService> listenerServiceClass;
    /**
     * Used together with foregroundMode to post the summary through startForeground.
     */
    public Service service;
    public NotificationState state = new NotificationState();
    /**
     * Also the default that isFunctionEnabled returns when key_open_function is unset.
     */
    public boolean foregroundMode;
    public String summary;
    // 配置信息
    public SharedPreferences selectPrefs;
    /**
     * The initializer runs before the constructor body, which always overwrites this value with
     * the stored or first-run setting.
     */
    public boolean defaultNotify = true;
    public SharedPreferences configPrefs;

    /**
     * Queues all work on ThreadHandlers.backgroundHandler and returns at once. Each run rebuilds
     * the RemoteViews from scratch and posts again under id 999, replacing the previous summary.
     */
    public void updateHistoryNotification() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<Notification> notifications = new ArrayList<>();
                List<Notification> latestPerPackage = dao.findLatestPerPackage();
                for (Iterator<Notification> iterator = latestPerPackage.iterator();
                     iterator.hasNext(); ) {
                    Notification notification = iterator.next();
                    try {
                        notification.unreadCount = dao.findUnreadByPackage(notification.packageName).size();
                    } catch (Exception e) {
                        notification.unreadCount = 0;
                    }
                    // Only packages that have unread rows and an enabled receiver switch count
                    // toward the summary.
                    if (notification.unreadCount > 0 && isReceiverEnabled(notification.packageName)) {
                        notifications.add(notification);
                    }
                }

                final Context context = AppUtils.appContext;
                final Service service = NotificationRepository.this.service;
                final String channelId = state.lowPriority ? "notify_push_message_low" : "notify_push_message";
                final NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                if(manager != null) {
                    int count = 0;
                    for (Notification notification : notifications) {
                        count += notification.unreadCount;
                    }

                    RemoteViews remoteViews;
                    // count is 0 exactly when the list is empty, since every kept row has at least
                    // one unread. Example: packages with 2 and 3 unread give count 5, and the
                    // message is formatted with "5".
                    if (count == 0) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutResources._history_notify_empty);
                        remoteViews.setTextViewText(ViewIds.time, TimeFormatter.formatNow());
                    } else {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutResources._history_notify_normal);
                        String message = String.format(context.getString(StringResources._history_app_received_message), String.valueOf(count));
                        remoteViews.setTextViewText(ViewIds.title, message);
                        remoteViews.setTextViewText(ViewIds.time, TimeFormatter.formatNow());
                    }

                    // Opens activityClass, or HistoryActivity when none is set, with
                    // key_from_message set to true.
                    Intent intent = new Intent(context, InstanceHolder.instance.activityClass == null ? HistoryActivity.class : InstanceHolder.instance.activityClass);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("key_from_message", true);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                    // rebuilds and refreshes its extras. FLAG_IMMUTABLE gives the explicit
                    // mutability that newer Android versions require.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            intent , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                    builder.setContent(remoteViews);
                    builder.setSmallIcon(DrawableIds._history_ic_push_message_small);
                    builder.setAutoCancel(false);
                    builder.setShowWhen(true);
                    builder.setOngoing(true);
                    builder.setContentIntent(pendingIntent);

                    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    final android.app.Notification notification = builder.build();
                    // oreo后无效
                    notification.sound = null;
                    // pre-oreo value
                    notification.audioStreamType = -1;
                    notification.audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    // Empties the icons container of the fresh layout so it holds only the icons
                    // added below.
                    remoteViews.removeAllViews(ViewIds.icons);
                    for (int i = 0; i< notifications.size(); i++) {
                        // Only the first ten packages get an icon. Later ones still count toward
                        // the total but are not shown.
                        if (i < 10) {
                            final RemoteViews iconViews = new RemoteViews(context.getPackageName(), LayoutResources._history_notify_normal_icon);
                            // 加载图标
                            RequestBuilder<Bitmap> request = Glide.with(context)
                                    .asBitmap()
                                    .load(new PackageModel(notifications.get(i).packageName));
                            // Glide's NotificationTarget posts id 999 again with this notification
                            // when the bitmap arrives. The id must match the one used for posting
                            // below, or a loaded icon would appear under a second id.
                            NotificationTarget target = new NotificationTarget(context, ViewIds.itemIcon, iconViews, notification, 999);
                            request.into(target);
                            // 设置图标
                            remoteViews.addView(ViewIds.icons, iconViews);
                        }
                    }
                    // Foreground posting needs both a service and foregroundMode. If
                    // startForeground throws, the same notification is posted with notify instead.
                    if(service != null && InstanceHolder.instance.foregroundMode) {
                        try {
                            service.startForeground(999, notification);
                        } catch (Exception e) {
                            manager.notify(999, notification);
                        }
                    }else{
                        manager.notify(999, notification);
                    }
                }
            }
        };
        ThreadHandlers.backgroundHandler.post(runnable);
    }

    /**
     * A stored key_open_function wins; without one, the current foregroundMode is returned.
     */
    public boolean isFunctionEnabled() {
        return configPrefs.getBoolean("key_open_function", foregroundMode);
    }

    /**
     * The order of checks matters. This app's own package is always true. A null or empty name is
     * then false. Any other package uses its :notify switch, falling back to defaultNotify.
     */
    public boolean isNotifyEnabled(String pkg) {
        // 默认推送本机通知
        if(TextUtils.equals(AppUtils.appContext.getPackageName(), pkg)) {
            return true;
        }
        if(TextUtils.isEmpty(pkg)) {
            return false;
        }
        return selectPrefs.getBoolean(HistoryUtils.switchKey(pkg) + ":notify", defaultNotify);
    }

    /**
     * There is no empty-name check here. Apart from this app's own package, the :receiver switch
     * or defaultNotify decides, and the query helpers filter rows by this result.
     */
    public boolean isReceiverEnabled(String pkg) {
        if(TextUtils.equals(AppUtils.appContext.getPackageName(), pkg)) {
            return true;
        }
        return selectPrefs.getBoolean(HistoryUtils.switchKey(pkg) + ":receiver", defaultNotify);
    }

    /**
     * Writes the bare switch and both suffixed switches. apply updates the in-memory preferences
     * at once and writes to disk later, so the grouped reload queued next already sees the new
     * values.
     */
    public void setAllEnabled(String pkg, boolean enabled) {
        SharedPreferences.Editor editor = selectPrefs.edit();
        editor.putBoolean(HistoryUtils.switchKey(pkg), enabled);
        editor.putBoolean(HistoryUtils.switchKey(pkg) + ":receiver", enabled);
        editor.putBoolean(HistoryUtils.switchKey(pkg) + ":notify", enabled);
        editor.apply();

        {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Only the grouped list is reloaded and sent; the flat list is not refreshed
                    // here.
                    final List groupedList = queryNotificationsWithCounts(NotificationRepository.this);
                    synchronized (NotificationRepository.this.listeners) {
                        for (final NotificationListener listener : NotificationRepository.this.listeners) {
                            Runnable listenerRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    listener.onGroupedListLoaded(groupedList);
                                }
                            };
                            ThreadHandlers.mainHandler.post(listenerRunnable);
                        }
                    }
                }
            };
            ThreadHandlers.backgroundHandler.post(runnable);
        }
    }

    /**
     * Same refresh as setAllEnabled, but only the :receiver key changes, which is the switch the
     * query helpers filter on.
     */
    public void setReceiverEnabled(String pkg, boolean enabled) {
        selectPrefs.edit().putBoolean(HistoryUtils.switchKey(pkg) + ":receiver", enabled).apply();

        {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    final List groupedList = queryNotificationsWithCounts(NotificationRepository.this);
                    synchronized (NotificationRepository.this.listeners) {
                        for (final NotificationListener listener : NotificationRepository.this.listeners) {
                            Runnable listenerRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    listener.onGroupedListLoaded(groupedList);
                                }
                            };
                            ThreadHandlers.mainHandler.post(listenerRunnable);
                        }
                    }
                }
            };
            ThreadHandlers.backgroundHandler.post(runnable);
        }
    }

    /**
     * No listener refresh follows, since neither query helper reads the :notify switch.
     */
    public void setNotifyEnabled(String pkg, boolean enabled) {
        selectPrefs.edit().putBoolean(HistoryUtils.switchKey(pkg) + ":notify", enabled).apply();
    }

    /**
     * A listener already registered, as judged by equals, is not added again, so it gets one post
     * per change.
     */
    public void addListener(NotificationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(NotificationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * NotifyListenersTask calls onNotificationRead and onNotificationFavorite,
     * InsertNotificationTask calls onNotificationAdded, and DeleteNotificationTask calls
     * onNotificationDeleted. onGroupedListLoaded receives rows with unreadCount filled in.
     */
    public interface NotificationListener {
        void onDataChanged();
        void onGroupedListLoaded(List<Notification> list);
        void onNotificationDeleted(Notification notification);
        void onFlatListLoaded(List<Notification> list);
        void onNotificationRead(Notification notification);
        void onNotificationFavorite(Notification notification);
        void onNotificationAdded(Notification notification);
    }

    public interface LoadCallback{
        void onLoaded(List<Notification> list);
    }

    /**
     * Runs no query, so each listener gets only an onDataChanged post.
     */
    public final void notifyEmptyUpdate() {
        synchronized (listeners) {
            for (final NotificationListener listener : listeners) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataChanged();
                    }
                };
                ThreadHandlers.mainHandler.post(runnable);
            }
        }
    }

    /**
     * The flags choose the extra callbacks NotifyListenersTask sends. readChanged adds
     * onNotificationRead and the flat list; favoriteChanged adds onNotificationFavorite.
     */
    public final void saveNotification(Notification notification, boolean readChanged, boolean favoriteChanged) {
        Runnable runnable = new SaveNotificationTask(this, notification, readChanged, favoriteChanged);
        ThreadHandlers.backgroundHandler.post(runnable);
    }

    /**
     * DefaultListenerService is used while no listener service class has been set.
     */
    public Class<? extends Service> getListenerServiceClass() {
        return listenerServiceClass == null ? DefaultListenerService.class : listenerServiceClass;
    }

}
