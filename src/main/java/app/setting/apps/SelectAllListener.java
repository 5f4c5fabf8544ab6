/*
 * Switches all currently filtered apps together. It updates the in-memory rows and redraws the
 * list, writes three preference keys per package in one editor, then posts a NotifyLoadedTask to
 * the background handler.
 */
package app.setting.apps;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import lib.notify.history.core.util.HistoryUtils;

import net.garvovio.notification.core.ui.setting.apps.AppsSettingActivity;

import app.notification2.NotificationRepository;
import app.notification2.NotifyLoadedTask;
import app.icon.ThreadHandlers;

public class SelectAllListener implements View.OnClickListener {

    public final AppsSettingActivity activity;

    public SelectAllListener(AppsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // enable all if any entry is disabled, otherwise disable all
        boolean enable = false;
        // Package names are captured while the direction is decided, so the preference loop below
        // writes exactly the rows that were filtered.
        String[] packages = new String[activity.filteredApps.size()];
        for (int i = 0; i < activity.filteredApps.size(); ++i) {
            packages[i] = activity.filteredApps.get(i).packageName;
            if (!activity.filteredApps.get(i).enabled) {
                // Example: three rows with one off gives enable = true. With an empty filter,
                // enable stays false and only an empty edit is applied.
                enable = true;
            }
        }
        for (int i = 0; i < activity.filteredApps.size(); ++i) {
            activity.filteredApps.get(i).enabled = enable;
            activity.filteredApps.get(i).receiverEnabled = enable;
            activity.filteredApps.get(i).notifyEnabled = enable;
        }
        activity.adapter.notifyDataSetChanged();

        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        SharedPreferences.Editor editor = repository.selectPrefs.edit();
        for (int i = 0; i < packages.length; ++i) {
            String key = HistoryUtils.switchKey(packages[i]);
            // Packages whose switch key comes back empty are skipped, though their in-memory row
            // was already changed above.
            if (!TextUtils.isEmpty(key)) {
                editor.putBoolean(key, enable);
                editor.putBoolean(key + ":receiver", enable);
                editor.putBoolean(key + ":notify", enable);
            }
        }
        // apply() persists asynchronously, but the preferences' in-memory values are updated
        // before the background task is posted.
        editor.apply();

        ThreadHandlers.backgroundHandler.post(new NotifyLoadedTask(repository));
    }
}
