/*
 * Handles the rating dialog's star button. The dialog's listener hears the click first. The store
 * page for this package then opens through the market scheme. The dialog is always dismissed, even
 * when no store app could be opened.
 */
package app.rating;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A {@link View.OnClickListener} for the star Button: opens the app's store page.
 */
public class StarClickListener implements View.OnClickListener {

    public final RatingDialog dialog;

    public StarClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final RatingDialog.RatingListener listener = dialog.listener;
        if (listener != null) {
            listener.onRatingStarClicked();
        }

        final Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + dialog.getContext().getPackageName()));
        // NEW_TASK lets the start succeed from the dialog's context whether or not that context is
        // an activity.
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            dialog.getContext().startActivity(market);
        } catch (Exception e) {
            // Any failure to start is only printed, so the dismiss below still runs.
            e.printStackTrace();
        }

        dialog.dismiss();
    }

}
