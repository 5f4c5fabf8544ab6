/*
 * Shows one JunkItem's name, formatted size and path in a dialog styled with BaseCustomDialog,
 * closed by its yes button. The item is stored by the constructor and read only in onCreate. So
 * changes made to that item before the dialog is first created show up in the texts.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.junk.FileSizeFormatter;
import app.junk.JunkItem;

import com.ralledex.freebooster.R;

public class LogInfoDialog extends Dialog {

    public TextView pathText;
    public TextView titleText;
    public TextView sizeText;

    public Button yesButton;

    public JunkItem info;

    public LogInfoDialog(Context context, JunkItem info) {
        super(context, R.style.BaseCustomDialog);
        this.info = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_log_info);

        // findViewById finds these views only after setContentView has inflated the layout, so
        // these lookups must stay below it.
        this.titleText = findViewById(R.id.titleView);
        this.sizeText = findViewById(R.id.sizeView);
        this.pathText = findViewById(R.id.pathView);

        this.yesButton = findViewById(R.id.yes);
        this.yesButton.setOnClickListener(view -> dismiss());

        // String.valueOf turns a null name into the text "null" instead of throwing.
        this.titleText.setText(String.valueOf(info.name));

        final FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.formatWithUnit(info.size, 1);
        // The size string resource takes one argument, the number and unit joined by a space.
        sizeText.setText(getContext().getString(R.string.log_info_size, formattedSize.number + " " + formattedSize.unit));

        pathText.setText(info.path);

    }

}
