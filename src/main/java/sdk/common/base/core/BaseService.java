/*
 * Listens to every notification the system posts and, while the feature is on, turns each one that
 * isn't ongoing into a history record. The record holds the title, text, app label, post time and
 * both icons as PNG bytes, and InsertNotificationTask inserts it on the background handler.
 * onCreate hands this service to the shared NotificationRepository, and onListenerConnected
 * refreshes the history notification. onNotificationPosted first applies the per-app record switch
 * (isReceiverEnabled) and then, on its own, the notify switch, cancelling the original when that
 * app may not notify.
 */
package sdk.common.base.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.io.ByteArrayOutputStream;

import app.icon.ThreadHandlers;
import app.notification2.InsertNotificationTask;
import app.notification2.NotificationRepository;
import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;
import lib.notify.history.core.util.HistoryUtils;

/**
 * The notification listener: stores every notification the device posts in the history (through
 * InsertNotificationTask), honouring the per-app record and notify switches.
 */
public class BaseService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the repository attach the summary notification to this service in foreground mode.
        NotificationRepository.InstanceHolder.instance.service = this;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        if (repository.isFunctionEnabled()) {
            // This runs on every connection, including each time the system binds the listener
            // again, and only while the feature is enabled.
            repository.updateHistoryNotification();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        if (!repository.isFunctionEnabled()) {
            // With the feature off, nothing is recorded and nothing is cancelled, whatever the
            // per-app switches say.
            return;
        }
        String pkg = sbn.getPackageName();
        // The app's own summary (999) and ongoing notifications are not history; storing the
        // summary would re-post it after every insert.
        if (sbn.isOngoing() || (getPackageName().equals(pkg) && sbn.getId() == 999)) {
            return;
        }
        // The diagnosis' test notification has arrived: the listener works.
        if (getPackageName().equals(pkg) && sbn.getId() == 1999) {
            AnalysisActivity.isActive = true;
        }
        // Recording and cancelling are separate checks, so an app can be recorded but silenced,
        // silenced without being recorded, or both.
        if (repository.isReceiverEnabled(pkg)) {
            Bundle extras = sbn.getNotification().extras;
            // The first argument is always null and the last always false for a posted
            // notification; title and text stay null when the extras lack them.
            Notification notification = new Notification(null, sbn.getId(), sbn.getKey(),
                    text(extras.getCharSequence(android.app.Notification.EXTRA_TITLE)),
                    text(extras.getCharSequence(android.app.Notification.EXTRA_TEXT)),
                    pkg, HistoryUtils.appLabel(this, pkg), sbn.getPostTime(),
                    png(sbn.getNotification().getLargeIcon()),
                    png((Bitmap) extras.getParcelable(android.app.Notification.EXTRA_PICTURE)),
                    false);
            // The insert runs off the calling thread, and the original content intent is handed to
            // the task along with the record.
            ThreadHandlers.backgroundHandler.post(new InsertNotificationTask(repository, notification,
                    sbn.getNotification().contentIntent));
        }
        if (!repository.isNotifyEnabled(pkg)) {
            // Cancelling by key comes after the record was queued, so a silenced app's
            // notification still reaches the history.
            cancelNotification(sbn.getKey());
        }
    }

    private static String text(CharSequence value) {
        return value == null ? null : value.toString();
    }

    /**
     * Drawables that aren't bitmaps are rasterised at their intrinsic size. The size is clamped to
     * at least 1 because createBitmap rejects zero, so a drawable reporting -1 (no intrinsic size)
     * is drawn into a 1x1 bitmap.
     */
    private byte[] png(Icon icon) {
        if (icon == null) {
            return null;
        }
        Drawable drawable = icon.loadDrawable(this);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return png(((BitmapDrawable) drawable).getBitmap());
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return png(bitmap);
    }

    private static byte[] png(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // PNG ignores the quality value of 100 because it is lossless, and the whole encoded image
        // is held in memory.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
