/*
 * Holds device-wide download and upload speeds, their text forms and their listeners in one lazily
 * created instance. NetSpeedSampler writes the speed fields and the last-sample baselines, then
 * calls dispatchUpdate on the main thread, which passes both the text and the byte values to every
 * listener under the list lock. Separately, getUidRxSpeed and getUidTxSpeed work out one app's
 * rate from the previous reading kept per uid and direction, so each needs an earlier call before
 * it can return more than 0.
 */
package app.netspeed

import android.net.TrafficStats
import android.os.SystemClock
import app.junk.FileSizeFormatter

class NetSpeedMonitor private constructor() {
    var rxSpeed: Long = 0
    var txSpeed: Long = 0

    /**
     * Baselines are read when the instance is built, so the first sample spans the time since
     * construction.
     */
    var lastRxBytes = TrafficStats.getTotalRxBytes()
    var lastRxTime = System.currentTimeMillis()
    var lastTxBytes = TrafficStats.getTotalTxBytes()
    var lastTxTime = System.currentTimeMillis()

    /**
     * NetSpeedSampler loops only while this stays true.
     */
    var started = false

    @Volatile
    var rxSpeedText: String = "0 B/s"

    @Volatile
    var txSpeedText: String = "0 B/s"

    private val listeners = mutableListOf<NetSpeedMonitorListener>()

    var sampleIntervalMillis: Long = 5000L

    val minIntervalMillis: Long = 1000L
    val maxIntervalMillis: Long = 5000L

    interface NetSpeedMonitorListener {
        fun onSpeedTextChanged(rxText: String, txText: String)
        fun onSpeedBytesChanged(rxBytes: Long, txBytes: Long)
    }

    private fun notifyListeners() {
        synchronized(listeners) {
            listeners.forEach {
                it.onSpeedTextChanged(rxSpeedText, txSpeedText)
                it.onSpeedBytesChanged(rxSpeed, txSpeed)
            }
        }
    }

    fun addListener(listener: NetSpeedMonitorListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: NetSpeedMonitorListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun getUidRxSpeed(uid: Int): String {
        val bytes = TrafficStats.getUidRxBytes(uid)
        // UNSUPPORTED readings count as 0 bytes, so such a uid's speed stays 0 after its first
        // call.
        val total = if (bytes == TrafficStats.UNSUPPORTED.toLong()) 0L else bytes
        return formatSpeed("rx$uid") { total }
    }

    fun getUidTxSpeed(uid: Int): String {
        val bytes = TrafficStats.getUidTxBytes(uid)
        val total = if (bytes == TrafficStats.UNSUPPORTED.toLong()) 0L else bytes
        return formatSpeed("tx$uid") { total }
    }

    /** The last reading per uid and direction: elapsed time and byte count. */
    private val uidSamples = HashMap<String, LongArray>()

    /**
     * The rate is bytes per second since the previous reading under the same key: 2048 bytes over
     * 500 ms gives 4096. On the first reading, or if the clock has not advanced, the result is 0.
     */
    private fun formatSpeed(key: String, bytesSupplier: () -> Long): String {
        val endTime = SystemClock.elapsedRealtime()
        val end = bytesSupplier()
        // put stores the new reading and returns the previous one in a single locked step, so two
        // callers using the same key each see a different prior sample.
        val last = synchronized(uidSamples) { uidSamples.put(key, longArrayOf(endTime, end)) }
        val startTime = last?.get(0) ?: endTime
        val start = last?.get(1) ?: end

        val speed = if (endTime > startTime) {
            (end - start) * 1000 / (endTime - startTime)
        } else {
            0L
        }

        val formatted = FileSizeFormatter.formatWithUnit(speed, unit = FileSizeFormatter.SizeUnit.SizeUnitByte)
        val unit = formatted.unit.substring(0, 1)
        return "${formatted.number} $unit/s"
    }

    companion object {
        private var instance: NetSpeedMonitor? = null

        /**
         * Double-checked creation: the unlocked read skips the lock once the instance exists.
         */
        fun getInstance(): NetSpeedMonitor =
            instance ?: synchronized(this) {
                instance ?: NetSpeedMonitor().also { instance = it }
            }

        fun dispatchUpdate(monitor: NetSpeedMonitor) {
            monitor.notifyListeners()
        }
    }
}
