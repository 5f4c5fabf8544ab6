package app.analytics;

import android.annotation.SuppressLint;

import l.b.k.k_2;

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
        if (k_2.i.s == null) {
            k_2.i.s = k_2.i.t.getSharedPreferences("sp_function_statistical", 0);
        }
        k_2.i.s.edit().putLong("key_function_today_count_by_" + key, curCount + 1).apply();
    }

    public long getCount() {
        if (k_2.i.s == null) {
            k_2.i.s = k_2.i.t.getSharedPreferences("sp_function_statistical", 0);
        }
        return k_2.i.s.getLong("key_function_today_count_by_" + key, 0);
    }
}
