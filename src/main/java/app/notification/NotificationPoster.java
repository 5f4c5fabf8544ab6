/*
 * Turns a NotificationParams object into one built Notification and posts it. The constructor
 * feeds each parameter that is set into a NotificationCompat.Builder. It skips null or empty
 * values so the builder's defaults stay in effect, then builds the Notification once. show(id)
 * then posts that same Notification object. The type of the context taken from params decides
 * whether show starts a foreground service or posts a plain notification.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.List;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * 通知显示帮助类，通知使用的封装
 */
public class NotificationPoster {

    public Context context;
    public Notification notification;

    /**
     * The scalar and text fields of params are read only here. A later change to them takes effect
     * only through a new NotificationPoster.
     */
    public NotificationPoster(NotificationParams params) {
        this.context = params.context;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, params.channelId);

        // 图标
        builder.setSmallIcon(params.smallIcon);
        // show之后，事件点击就自动销毁
        builder.setAutoCancel(params.autoCancel);
        // 显示时间
        builder.setWhen(params.when);

        // 通知标题
        if (!TextUtils.isEmpty(params.contentTitle)) {
            builder.setContentTitle(params.contentTitle);
        }
        // 通知内容
        if (!TextUtils.isEmpty(params.contentText)) {
            builder.setContentText(params.contentText);
        }

        // 自定义 通知栏布局
        if (null != params.contentView) {
            builder.setCustomContentView(params.contentView);
        }

        // 正常通知的布局，跟大通知的布局切换
        if (null != params.bigContentView) {
            builder.setCustomBigContentView(params.bigContentView);
        }

        // 横幅通知的布局
        if (null != params.headsUpContentView) {
            builder.setCustomHeadsUpContentView(params.headsUpContentView);
        }

        // 提示条内容
        if (!TextUtils.isEmpty(params.ticker)) {
            // tickerView is used only together with non-empty ticker text. A view given with empty
            // or null text is ignored.
            if (null != params.tickerView) {
                builder.setTicker(params.ticker, params.tickerView);
            } else {
                builder.setTicker(params.ticker);
            }
        }

        // 点击事件
        if (null != params.contentIntent) {
            builder.setContentIntent(params.contentIntent);
        }

        // 用户滑动清除通知栏
        if (null != params.deleteIntent) {
            builder.setDeleteIntent(params.deleteIntent);
        }

        // 添加按钮
        if (null != params.actions && !params.actions.isEmpty()) {
            for (NotificationCompat.Action action : params.actions) {
                builder.addAction(action);
            }
        }

        // 自定义icon
        if (null != params.largeIcon) {
            builder.setLargeIcon(params.largeIcon);
        }

        // big style
        if (null != params.style) {
            builder.setStyle(params.style);
        }

        notification = builder.build();

    }


    // 显示通知
    public void show(int id) {
        // A Service context makes that service a foreground service, shown with this notification
        // under id. Any other context posts through NotificationManagerCompat, where reusing an id
        // replaces the notification already shown under it.
        if (context instanceof Service) {
            ((Service) context).startForeground(id, notification);
        } else {
            NotificationManagerCompat.from(context).notify(id, notification);
        }
    }

    // 通知参数
    public static class NotificationParams {
        /**
         * Besides creating the builder, this value chooses the path in show: a Service here leads
         * to startForeground instead of notify.
         */
        public Context context;

        public NotificationParams(Context context) {
            this.context = context;
        }

        // 通知栏小图
        public int smallIcon;
        // 点击后关闭通知
        public boolean autoCancel;
        // 显示时间
        public long when;

        // 标题
        public String contentTitle;
        // 内容
        public String contentText;

        // 提示条
        public String ticker;
        // 提示条布局
        public RemoteViews tickerView;
        // 自定义布局
        public RemoteViews contentView;
        public RemoteViews headsUpContentView;

        // 点击事件
        public PendingIntent contentIntent;
        // 删除回调
        public PendingIntent deleteIntent;

        // 按钮
        public List<NotificationCompat.Action> actions;

        // 大图标
        public Bitmap largeIcon;
        // 大通知的布局
        public RemoteViews bigContentView;

        // bigstyle自定义样式，
        public NotificationCompat.Style style;
        /**
         * Passed to the builder as the channel id. On Android 8.0 and later the notification is
         * posted to the channel with this id, such as one registered through
         * NotificationChannelCompat.createChannel.
         */
        public String channelId;
    }
}
