/*
 * Replaces the per-uid byte counters of TrafficStats in Robolectric tests with two static maps
 * that tests fill directly. A uid that is absent from a map reads as 0 bytes.
 */
package app.boost;

import android.net.TrafficStats;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

/** Per-uid traffic totals that a test sets (Robolectric's own shadow has none). */
@Implements(TrafficStats.class)
public class UidTrafficShadow extends ShadowTrafficStats {
    /**
     * Keyed by uid. Entries a test puts here stay for later reads until they are removed.
     */
    static final Map<Integer, Long> RX = new HashMap<>();
    static final Map<Integer, Long> TX = new HashMap<>();

    @Implementation
    protected static long getUidRxBytes(int uid) {
        return RX.getOrDefault(uid, 0L);
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        return TX.getOrDefault(uid, 0L);
    }
}
