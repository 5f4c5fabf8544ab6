/*
 * Forwards the dialog's dismiss event to its RatingListener if one is set; with no listener the
 * event is ignored.
 */
package app.rating;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnDismissListener} for the {@link RatingDialog}.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final RatingDialog dialog;

    public DismissListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The listener is read on each dismiss, not cached in the constructor.
        final RatingDialog.RatingListener listener = dialog.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

}
