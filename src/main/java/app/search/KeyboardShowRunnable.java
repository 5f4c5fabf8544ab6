/*
 * Shows the soft keyboard for the search screen's input field when run.
 */
package app.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import net.garvovio.notification.core.ui.search.SearchActivity;

/**
 * 键盘显示任务Runnable类
 */
public class KeyboardShowRunnable implements Runnable {
    public final SearchActivity activity;

    public KeyboardShowRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService can return null, so the keyboard is requested only when the input
        // method service is available; the flags value 0 is passed to showSoftInput.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(activity.searchInput, 0);
        }
    }
}
