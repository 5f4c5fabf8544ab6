/*
 * Dialog that shows one text message in a semi-transparent window and can be cancelled by back or
 * by an outside touch.
 */
package app.notify.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.notification2.LayoutResources;
import app.notification2.StyleIds;
import app.notification2.ViewIds;

/**
 * Loading dialog that shows a message.
 */
public class LoadingDialog extends Dialog {

    /**
     * Keeps the constructor's text; LoadingActivity later changes the text view directly and
     * leaves this field unchanged.
     */
    public String message;

    public LoadingDialog(@NonNull Context context, @NonNull String message) {
        super(context, StyleIds.BaseLoadingDialog);
        this.message = message;
        setContentView(LayoutResources._history_dialog_loading);
        TextView tvContent = findViewById(ViewIds.tvcontent);
        tvContent.setText(message);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.8 applies to the whole dialog window, content included.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        setCancelable(true);
    }
}
