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

import l.i.e.e;
import l.i.e.g;
import l.i.e.h;
import l.i.e.j_2;

/**
 * 通知显示帮助类，通知使用的封装
 */
public class NotificationPoster {

    /**
     * The notification is built once in the constructor; show() only posts that stored result.
     */
    public Context context;
    public Notification notification;

    /**
     * Null views, intents, icon, actions and style, and empty strings, are skipped, so the builder
     * keeps its own value for those. Params are read only here; changing them afterwards does not
     * alter the notification.
     */
    public NotificationPoster(NotificationParams params) {
        this.context = params.context;

        g builder = new g(context, params.channelId);

        // 图标
        builder.O.icon = params.smallIcon;
        // show之后，事件点击就自动销毁
        builder.a(16, params.autoCancel);
        // 显示时间
        builder.L = params.when;

        // 通知标题
        if (!TextUtils.isEmpty(params.contentTitle)) {
            builder.a(params.contentTitle);
        }
        // 通知内容
        if (!TextUtils.isEmpty(params.contentText)) {
            builder.b(params.contentText);
        }

        // 自定义 通知栏布局
        if (null != params.contentView) {
            builder.F = params.contentView;
        }

        // 正常通知的布局，跟大通知的布局切换
        if (null != params.bigContentView) {
            builder.G = params.bigContentView;
        }

        // 横幅通知的布局
        if (null != params.headsUpContentView) {
            builder.H = params.headsUpContentView;
        }

        // 提示条内容
        if (!TextUtils.isEmpty(params.ticker)) {
            // Both branches set the same ticker text. tickerView is attached only when ticker is
            // non-empty; with an empty ticker it is ignored.
            if (null != params.tickerView) {
                builder.O.tickerText = g.c(params.ticker);
                builder.h = params.tickerView;
            } else {
                builder.O.tickerText = g.c(params.ticker);
            }
        }

        // 点击事件
        if (null != params.contentIntent) {
            builder.f = params.contentIntent;
        }

        // 用户滑动清除通知栏
        if (null != params.deleteIntent) {
            builder.O.deleteIntent = params.deleteIntent;
        }

        // 添加按钮
        if (null != params.actions && !params.actions.isEmpty()) {
            // Actions are appended in list order; a null or empty list adds none.
            for (e action : params.actions) {
                builder.b.add(action);
            }
        }

        // 自定义icon
        if (null != params.largeIcon) {
            builder.a(params.largeIcon);
        }

        // big style
        if (null != params.style) {
            builder.a(params.style);
        }

        notification = builder.a();

    }


    // 显示通知
    public void show(int id) {
        // A Service context posts through startForeground, which also keeps the service in the
        // foreground. The platform rejects an id of 0 there.
        if (context instanceof Service) {
            ((Service) context).startForeground(id, notification);
        } else {
            j_2 notificationManagerCompat = new j_2(context);
            Notification notification = this.notification;

            boolean useSideChannel = true;
            Bundle extras = notification.extras;

            // The side channel is used only when extras exist and hold
            // "android.support.useSideChannel" set to true. Missing extras mean a direct post.
            if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
                useSideChannel = false;
            }

            // On the side channel the notification goes to notificationManagerCompat.a, and any
            // notification already shown under this id is cancelled. Otherwise it is posted with a
            // null tag, so reusing an id replaces the earlier notification.
            if (useSideChannel) {
                notificationManagerCompat.a(new j_2.a(notificationManagerCompat.a_5.getPackageName(), id, null, notification));
                notificationManagerCompat.b_4.cancel(null, id);
            } else notificationManagerCompat.b_4.notify(null, id, notification);
        }
    }

    // 通知参数
    public static class NotificationParams {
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
        public List<e> actions;

        // 大图标
        public Bitmap largeIcon;
        // 大通知的布局
        public RemoteViews bigContentView;

        // bigstyle自定义样式，
        public h style;
        public String channelId;
    }
}
