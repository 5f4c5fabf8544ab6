/*
 * On a cancel-button click, notifies the dialog's RatingListener if one is set, then dismisses the
 * dialog.
 */
package app.rating;

import android.view.View;

/**
 * A {@link View.OnClickListener} for the cancel Button.
 */
public class CancelClickListener implements View.OnClickListener {

    public final RatingDialog dialog;

    public CancelClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trigger listener
        final RatingDialog.RatingListener listener = dialog.listener;
        // The listener is read at click time, so one set after construction is still called.
        if (listener != null) {
            listener.onCancelClicked();
        }

        // Dismiss
        dialog.dismiss();
    }

}
