/*
 * Opens the analysis screen from the help screen when the bound view is clicked, using the help
 * activity as the context.
 */
package app.setting.help;

import android.view.View;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;
import net.garvovio.notification.core.ui.setting.help.HelpActivity;

public class AnalysisClickListener implements View.OnClickListener {

    public final HelpActivity activity;

    public AnalysisClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalysisActivity.start(activity);
    }
}
