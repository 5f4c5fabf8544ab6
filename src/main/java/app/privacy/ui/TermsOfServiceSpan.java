/*
 * ClickableSpan for the terms link: a tap opens the terms URL from string resources through
 * ACTION_VIEW, started from the held activity, and drawing shows the link in its own colour,
 * underlined.
 */
package app.privacy.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralledex.freebooster.R;

/**
 * Opens the terms URL from string resources in an external viewer.
 */
public class TermsOfServiceSpan extends ClickableSpan {
    public final Activity activity;

    public TermsOfServiceSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If no app can handle the URL, the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The string is read at tap time, from the activity's current resources.
            intent.setData(Uri.parse(activity.getString(R.string._privacy_terms_url)));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ignore
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent call is kept, then colour and underline override its defaults.
        super.updateDrawState(ds);
        // The colour is resolved through the activity, so it follows that activity's theme and
        // configuration.
        ds.setColor(androidx.core.content.ContextCompat.getColor(activity, R.color.privacy_link_color));
        ds.setUnderlineText(true);
    }
}
