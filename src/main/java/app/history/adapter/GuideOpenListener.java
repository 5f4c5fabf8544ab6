package app.history.adapter;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import net.garvovio.notification.core.ui.main.HistoryActivity;

import app.analytics.AnalyticsTracker;
import app.notification2.NotificationRepository;
import app.notify.history.core.dialog.ConfirmDialog;

/**
 * Confirm listener for the guide dialog in {@link HistoryActivity}.
 *
 * Sets the {@code key_open_function} flag in SharedPreferences,
 * calls back into the activity and logs an analytics event.
 */
public class GuideOpenListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;
    public final ConfirmDialog dialog;

    public GuideOpenListener(HistoryActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface view, int which) {
        NotificationRepository repo = NotificationRepository.InstanceHolder.instance;
        SharedPreferences.Editor editor = repo.configPrefs.edit();
        editor.putBoolean("key_open_function", true);
        // apply writes asynchronously. The flag is already visible in memory when the activity
        // callback runs but may not be on disk yet.
        editor.apply();
        activity.checkNotificationAccess();
        AnalyticsTracker.getInstance().logEvent("notify_guide_open", null);
        // The dialog is dismissed last, after the callback and the analytics event.
        dialog.dismiss();
    }
}
