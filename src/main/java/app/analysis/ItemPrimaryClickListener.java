/*
 * Forwards a click on a row's primary button to the bound item's primaryAction, doing nothing when
 * that action is null.
 */
package app.analysis;

import android.view.View;

public class ItemPrimaryClickListener implements View.OnClickListener {
    public final AnalysisItem item;

    public ItemPrimaryClickListener(AnalysisItemAdapter adapter, AnalysisItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.item.primaryAction != null) {
            this.item.primaryAction.run();
        }
    }
}
