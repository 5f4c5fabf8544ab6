package app.rating;

import android.content.Intent;
import android.view.View;

/**
 * A {@link View.OnClickListener} for the feedback Button.
 */
public class FeedbackClickListener implements View.OnClickListener {

    public final RatingDialog dialog;

    public FeedbackClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trigger listener
        final RatingDialog.RatingListener listener = dialog.listener;
        // Without a listener, the email is still offered and the dialog still dismissed.
        if (listener != null) {
            listener.onFeedbackClicked();
        }

        // Set builder
        final String[] to = {dialog.feedbackEmail};
        // EXTRA_EMAIL takes a String array, and dialog.feedbackEmail is its only recipient.
        final Intent sender = new Intent(Intent.ACTION_SEND);
        // message/rfc822 limits the chooser to apps that send email.
        sender.setType("message/rfc822");

        //Set parameters
        sender.putExtra(Intent.EXTRA_EMAIL, to);
        sender.putExtra(Intent.EXTRA_SUBJECT, "Feedback By " + dialog.getContext().getString(StringIds.app_name));

        //Send email
        dialog.getContext().startActivity(Intent.createChooser(sender, "Choose Email"));

        // Dismiss
        dialog.dismiss();
    }

}
