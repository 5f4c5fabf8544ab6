/*
 * Counts how often each listed function is used, keeping one long per constant in a private
 * SharedPreferences file. The file is opened on first use and cached in a static field of
 * AppUtils, so AppUtils.appContext must be set before either method runs.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralledex.freebooster.AppUtils;

public enum FunctionStatistic {
    OPEN("open"),
    ;

    public String key;

    FunctionStatistic(String key) {
        this.key = key;
    }

    @SuppressLint("ApplySharedPref")
    public void increment() {
        long curCount = getCount();
        if (AppUtils.functionStatisticPrefs == null) {
            AppUtils.functionStatisticPrefs = AppUtils.appContext.getSharedPreferences("sp_function_statistical", Context.MODE_PRIVATE);
        }
        // The count is stored under a fixed prefix plus the constant's key (OPEN uses the suffix
        // "open"), and apply() writes it to disk in the background.
        AppUtils.functionStatisticPrefs.edit().putLong("key_function_today_count_by_" + key, curCount + 1).apply();
    }

    public long getCount() {
        if (AppUtils.functionStatisticPrefs == null) {
            AppUtils.functionStatisticPrefs = AppUtils.appContext.getSharedPreferences("sp_function_statistical", Context.MODE_PRIVATE);
        }
        return AppUtils.functionStatisticPrefs.getLong("key_function_today_count_by_" + key, 0);
    }
}
