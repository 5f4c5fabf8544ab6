package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.HistoryActivity;

import app.analytics.AnalyticsTracker;
import app.notify.history.core.dialog.ConfirmDialog;

/**
 * Cancel listener for the guide dialog in {@link HistoryActivity}.
 * Logs an analytics event and dismisses the dialog.
 */
public class GuideCancelListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;
    public final ConfirmDialog dialog;

    public GuideCancelListener(HistoryActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface view, int which) {
        // The event is logged with no parameters. The dismissed dialog is the one given at
        // construction, not the onClick argument.
        AnalyticsTracker.getInstance().logEvent("notify_guide_cancel", null);
        dialog.dismiss();
    }
}
