/*
 * Keyed by fragment manager, so each host has at most one pending holder. Removal goes by value,
 * dropping the first entry mapped to the message's fragment; messages other than 1 are left
 * unhandled.
 */
package app.permission.holder.support;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder fragments being added, by fragment manager, until the add has run (message 1 with the
 * fragment drops its entry) or the fragment detaches.
 */
public final class HolderRegistry<K, F> {
    public final Map<K, F> fragments = new HashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            fragments.values().remove(msg.obj);
            return true;
        }
        return false;
    });
}
