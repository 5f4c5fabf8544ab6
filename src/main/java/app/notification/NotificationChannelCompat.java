/*
 * Builds an Android notification channel and registers it, with one API for every Android version.
 * A ChannelBuilder collects settings in public fields, and build() passes it to the constructor.
 * On Android 8.0 (API 26) and later the constructor turns those settings into a
 * NotificationChannel, and createChannel registers it once per id. Below API 26 the constructor
 * and createChannel do nothing, and channel and channelId stay null. A new builder takes its
 * importance default from defaultImportance, which the static block sets when
 * NotificationChannelCompat is first initialized.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * 通知渠道，低版本兼容处理，
 * 8.0或者8.0以上手机，通知渠道可在系统设置面板更改设置
 */
public class NotificationChannelCompat {
    /**
     * Set once by the static block. On API 24 and later they are IMPORTANCE_DEFAULT (3) and
     * IMPORTANCE_MAX (5); below that both are 0, since those NotificationManager constants only
     * exist from API 24. Example: a builder created on API 26 starts with importance 3, and the
     * channel gets 3 unless that field is changed.
     */
    public static int defaultImportance;
    public static int maxImportance;

    public String channelId;
    public NotificationChannel channel;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultImportance = NotificationManager.IMPORTANCE_DEFAULT;
            maxImportance = NotificationManager.IMPORTANCE_MAX;
        } else {
            defaultImportance = 0;
            maxImportance = 0;
        }
    }

    /**
     * Reads the builder's fields at the moment of the call. Calling build() again makes a separate
     * instance with a new NotificationChannel built from the builder's current fields.
     */
    public NotificationChannelCompat(ChannelBuilder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 唯一指定的 channel id
            this.channel = new NotificationChannel(builder.channelId, builder.channelName,
                    builder.importance);
            this.channelId = builder.channelId;
            // 振动
            channel.enableVibration(builder.vibrationEnabled);
            // A null pattern, or a lightColor of -1, skips the setter, so the channel keeps the
            // platform default for that setting.
            if (null != builder.vibrationPattern) {
                channel.setVibrationPattern(builder.vibrationPattern);
            }
            // 显示Lights
            channel.enableLights(builder.lightsEnabled);
            // 指定颜色
            if (builder.lightColor != -1) {
                channel.setLightColor(builder.lightColor);
            }

            // 指定用于此通道的描述。
            if (!TextUtils.isEmpty(builder.description)) {
                channel.setDescription(builder.description);
            }
            // 是否绕过免打扰模式
            channel.setBypassDnd(builder.bypassDnd);
            // 带声音是否通知
            if (builder.hasSound) {
                // This runs only when hasSound is true, which only ChannelBuilder.setSound sets.
                // If the sound field is assigned directly, hasSound stays false and the channel
                // keeps its default sound.
                channel.setSound(builder.sound, builder.audioAttributes);
            }
        }
    }

    // 创建并注册渠道
    public void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 注册该渠道
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If a channel with this id is already registered, it is left untouched, so changed
            // builder settings for an existing id are not applied here. Only an id that is not yet
            // registered creates a channel.
            NotificationChannel existing = notificationManager.getNotificationChannel(channelId);
            if (existing == null) {
                notificationManager.createNotificationChannel(this.channel);
            }
        }
    }

    // 通知渠道自定义帮助类
    public static class ChannelBuilder {
        // 唯一Id
        public String channelId;

        public String channelName;

        // 重要标志
        public int importance = NotificationChannelCompat.defaultImportance;
        // 振动
        public boolean vibrationEnabled;
        // 振动模板
        public long[] vibrationPattern;
        public boolean lightsEnabled;
        // -1 为不设置颜色
        public int lightColor = -1;
        public boolean bypassDnd;
        public String description;
        public boolean hasSound = false;
        // 通知声音
        public Uri sound;
        public AudioAttributes audioAttributes;

        /**
         * This is the only fluent setter; all other fields are assigned directly. Besides storing
         * sound and audioAttributes, it sets the hasSound flag that the constructor checks.
         */
        public ChannelBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            hasSound = true;
            this.sound = sound;
            this.audioAttributes = audioAttributes;
            return this;
        }

        public NotificationChannelCompat build() {
            return new NotificationChannelCompat(this);
        }
    }
}
