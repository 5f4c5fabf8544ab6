/*
 * Samples total device traffic and turns byte deltas into per-second rates stored on the shared
 * monitor. Each pass reads the monitor's last byte counts and times, computes the rx and tx rates,
 * formats their text, then resets the baselines before notifying.
 */
package app.netspeed

import android.net.TrafficStats
import app.junk.FileSizeFormatter
import com.ralledex.freebooster.clean.view.RingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Loops while monitor.started. Each pass writes speeds into the monitor, notifies listeners on the
 * main thread, then sleeps sampleIntervalMillis.
 */
class NetSpeedSampler(private val monitor: NetSpeedMonitor) {
    suspend fun run() {
        while (monitor.started) {
            val nowRx = System.currentTimeMillis()
            var rxElapsedMs = nowRx - monitor.lastRxTime
            // A zero gap becomes 1 ms so the division cannot throw; for example, 3000 bytes over
            // 1500 ms gives 3000 * 1000 / 1500 = 2000 bytes per second.
            if (rxElapsedMs == 0L) rxElapsedMs = 1L
            var currentRxBytes = TrafficStats.getTotalRxBytes()
            monitor.rxSpeed = (currentRxBytes - monitor.lastRxBytes) * 1000 / rxElapsedMs
            val rxFormatted = FileSizeFormatter.formatWithUnit(monitor.rxSpeed, unit = FileSizeFormatter.SizeUnit.SizeUnitByte)
            monitor.rxSpeedText =  rxFormatted.number + RingView.unitSuffix(rxFormatted.unit)

            val nowTx = System.currentTimeMillis()
            var txElapsedMs = nowTx - monitor.lastTxTime
            if (txElapsedMs == 0L) txElapsedMs = 1L
            var currentTxBytes = TrafficStats.getTotalTxBytes()
            monitor. txSpeed = (currentTxBytes - monitor.lastTxBytes) * 1000 / txElapsedMs
            val txFormatted = FileSizeFormatter.formatWithUnit(monitor.txSpeed, unit = FileSizeFormatter.SizeUnit.SizeUnitByte)
            monitor.txSpeedText = txFormatted.number + RingView.unitSuffix(txFormatted.unit)

            // New baselines are taken only after both rates are computed, so the next pass
            // measures from this point.
            monitor.lastRxBytes = TrafficStats.getTotalRxBytes()
            monitor. lastRxTime = System.currentTimeMillis()
            monitor. lastTxBytes = TrafficStats.getTotalTxBytes()
            monitor. lastTxTime = System.currentTimeMillis()

            // dispatchUpdate runs on Dispatchers.Main, so listener callbacks happen on the main
            // thread while sampling stays on the calling dispatcher.
            withContext(Dispatchers.Main) {
                NetSpeedMonitor.Companion.dispatchUpdate(monitor)
            }
            // Clearing started stops the loop only after this delay, so at most one interval
            // later.
            delay(monitor.sampleIntervalMillis)
        }
    }
}
