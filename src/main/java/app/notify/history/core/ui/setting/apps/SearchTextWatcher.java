/*
 * Search-box TextWatcher for AppsSettingActivity: after every edit it passes the box's whole
 * current text, with the held activity, to the static AppsSettingActivity.filter, so clearing the
 * box passes an empty string. The before and on-change callbacks do nothing, since only the
 * finished text is needed.
 */
package app.notify.history.core.ui.setting.apps;

import android.text.Editable;
import android.text.TextWatcher;

import net.garvovio.notification.core.ui.setting.apps.AppsSettingActivity;

/**
 * Filters the app list by the typed label on every change of the search box.
 */
public class SearchTextWatcher implements TextWatcher {

    public final AppsSettingActivity activity;

    public SearchTextWatcher(AppsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppsSettingActivity.filter(activity, s.toString());
    }
}
