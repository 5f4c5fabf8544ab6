/*
 * Forwards a click on a row's secondary button to the bound item's secondaryAction, doing nothing
 * when that action is null.
 */
package app.analysis;

import android.view.View;

public class ItemSecondaryClickListener implements View.OnClickListener {
    public final AnalysisItem item;

    public ItemSecondaryClickListener(AnalysisItemAdapter adapter, AnalysisItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.item.secondaryAction != null) {
            this.item.secondaryAction.run();
        }
    }
}
