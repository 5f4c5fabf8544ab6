/*
 * Click listener whose onClick does nothing; it stores the AppsActivity it is given but uses
 * neither it nor the clicked view.
 */
package app.history.adapter;

import android.view.View;

import net.garvovio.notification.core.ui.main.AppsActivity;

/**
 * No-op click listener for {@link AppsActivity}.
 */
public class AppsNoOpClickListener implements View.OnClickListener {
    public final AppsActivity activity;

    public AppsNoOpClickListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No operation
    }
}
