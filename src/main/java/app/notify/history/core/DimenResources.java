/*
 * Exposes one dimension id from the app's R class under the same name, for the history screens.
 */
package app.notify.history.core;

import com.ralledex.freebooster.R;

/**
 * Dimension ids of the history screens.
 */
public class DimenResources {

    public static final int item_line = R.dimen.item_line;
}
