/*
 * Shows a rating prompt with star, feedback and cancel views and reports what the user does
 * through an optional RatingListener. onCreate inflates the layout and stores the three views. It
 * attaches one click listener per view, plus show and dismiss listeners, each given this dialog.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Rating Dialog
 */
public class RatingDialog extends Dialog{
    public View starView;
    public View feedbackView;
    public View cancelView;
    public RatingListener listener;
    public String feedbackEmail;


    /**
     * Set through the listener field, which may stay null. ShowListener checks it for null before
     * calling onShown.
     */
    public interface RatingListener {
        void onRatingStarClicked();
        void onFeedbackClicked();
        void onCancelClicked();
        void onShown();
        void onDismiss();
    }


    public RatingDialog(Context context) {
        super(context, StyleIds.RatingDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds._rating_dialog_custom);
        // A tap outside no longer dismisses the dialog. The back key still can, since
        // setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);

        // The layout has to contain all three ids, because each view found here gets a click
        // listener right away.
        this.starView = findViewById(ViewIds.ratting_star);
        this.feedbackView = findViewById(ViewIds.ratting_feedback);
        this.cancelView = findViewById(ViewIds.ratting_cancel);

        this.starView.setOnClickListener(new StarClickListener(this));
        this.feedbackView.setOnClickListener(new FeedbackClickListener(this));
        this.cancelView.setOnClickListener(new CancelClickListener(this));
        setOnDismissListener(new DismissListener(this));
        setOnShowListener(new ShowListener(this));
    }
}
