/*
 * Builds and shows a help notification whose large icon comes from the repository singleton's app
 * icon id. Tapping the notification opens the settings activity.
 */
package app.notification2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import net.garvovio.notification.core.ui.setting.SettingActivity;

public class NotificationHelper {

    /**
     * This reads appIconId from the repository singleton, so the repository instance must be set
     * up before this is called.
     */
    public static Bitmap loadLargeIcon(Context context) {
        //通知展开时显示的大图标
        return BitmapFactory.decodeResource(context.getResources(), NotificationRepository.InstanceHolder.instance.appIconId);
    }


    /**
     * 通知栏说明
     */
    public static void showHelpNotification(Context context) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service cannot be obtained, the method returns quietly and shows
        // nothing.
        if (manager == null) {
            return;
        }
        // Because the id is fixed, calling this again replaces the help notification already shown
        // instead of adding a second one.
        final int notifyId = 1999;

        // The builder is tied to the channel id "notify_help_id", so the notification appears
        // under whatever settings that channel has.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notify_help_id");

        //标题
        builder.setContentTitle(context.getString(StringResources._history_question_3_title));
        //内容
        builder.setContentText(context.getString(StringResources._history_question_3_desc));

        //小图标
        builder.setSmallIcon(DrawableIds._history_ic_push_message_small);

        //大图标
        Bitmap largeIcon = loadLargeIcon(context);
        builder.setLargeIcon(largeIcon);

        //点击通知时打开
        Intent intent = new Intent(context, SettingActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates
        // its extras. FLAG_IMMUTABLE stops other apps from changing the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        //通知栏显示

        Notification notification = builder.build();
        manager.notify(notifyId, notification);
    }
}
