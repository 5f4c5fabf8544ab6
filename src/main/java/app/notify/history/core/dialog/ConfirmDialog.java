/*
 * Custom-layout dialog with a message and two text buttons. The constructor sets the layout and
 * looks up the three views once, so they are final and ready straight away. Both button setters
 * bind a label and a listener through one helper. show applies title last.
 */
package app.notify.history.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralledex.freebooster.R;

import app.notification2.LayoutResources;

/**
 * A message with a positive and a negative button; each button hands this dialog and its
 * DialogInterface.BUTTON_* constant to its listener.
 */
public class ConfirmDialog extends Dialog {

    public final TextView messageView;
    public final TextView positiveButton;
    public final TextView negativeButton;
    /** Shown in place of the message when set. */
    public String title;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before the findViewById calls, which would otherwise find no views.
        setContentView(LayoutResources._history_dialog_custom);
        messageView = findViewById(R.id.tv_message);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        bind(positiveButton, resId, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        bind(negativeButton, resId, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    @Override
    public void show() {
        // Checked at every show, so a set title overrides text from setMessage. A null title
        // leaves the message as set.
        if (title != null) {
            messageView.setText(title);
        }
        super.show();
    }

    private void bind(TextView button, int resId, final DialogInterface.OnClickListener listener, final int which) {
        // Calling a setter again replaces both the label and the click listener.
        button.setText(resId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button just closes the dialog. With a listener the
                // dialog stays open unless the listener dismisses it, as the cancel listeners do.
                if (listener == null) {
                    dismiss();
                    return;
                }
                // The which argument lets one listener tell the buttons apart: the negative button
                // passes BUTTON_NEGATIVE.
                listener.onClick(ConfirmDialog.this, which);
            }
        });
    }
}
