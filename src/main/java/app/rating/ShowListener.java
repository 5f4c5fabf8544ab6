/*
 * Passes the dialog's show event to its RatingListener, reading the listener at show time and
 * skipping the call when it is null.
 */
package app.rating;

import android.content.DialogInterface;

public class ShowListener implements DialogInterface.OnShowListener{
    public final RatingDialog dialog;

    public ShowListener(RatingDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onShow(DialogInterface dialog) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onShown();
        }
    }
}
