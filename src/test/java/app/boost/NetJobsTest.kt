package app.boost

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.netspeed.NetSpeedMonitor
import com.ralledex.freebooster.R
import com.ralledex.freebooster.notification.NLService
import com.ralledex.freebooster.notification.ReminderNotificationBroadcastReceiver
import com.ralledex.freebooster.StartActivity
import com.ralledex.freebooster.ui.result.NetManagerActivity
import com.ralledex.freebooster.ui.result.NetSpeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrafficStats
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Net speed monitor and gauge, the per-app net manager, and the reminders of the keep-alive service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UidTrafficShadow::class])
class NetJobsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun sampledSpeedsReachTheGaugeAndTheNotification() {
        val gauge = Robolectric.buildActivity(NetSpeedActivity::class.java).setup().get()
        val service = Robolectric.setupService(NLService::class.java)
        val monitor = NetSpeedMonitor.getInstance()
        var ticks = 0
        monitor.addListener(object : NetSpeedMonitor.NetSpeedMonitorListener {
            override fun onSpeedTextChanged(rxText: String, txText: String) {}
            override fun onSpeedBytesChanged(rxBytes: Long, txBytes: Long) { ticks++ }
        })
        waitFor { ticks > 0 }
        val lastSample = monitor.lastRxTime
        ShadowTrafficStats.setTotalRxBytes(monitor.lastRxBytes.toInt() + 3 * 1024 * 1024)
        ShadowTrafficStats.setTotalTxBytes(monitor.lastTxBytes.toInt() + 2048)
        val ticksBefore = ticks
        waitFor { ticks > ticksBefore }
        // 3 MiB over at least one sample interval (1 s while the gauge is open)
        val elapsed = System.currentTimeMillis() - lastSample
        assertTrue(monitor.rxSpeed in 3L * 1024 * 1024 * 1000 / elapsed..3L * 1024 * 1024)
        assertEquals(monitor.rxSpeedText, gauge.findViewById<TextView>(R.id.rxSpeedView).text.toString())
        assertTrue(monitor.txSpeedText.endsWith(" KB/s"))
        val tools = shadowOf(service).lastForegroundNotification.contentView.apply(app, null)
        assertTrue(tools.findViewById<TextView>(R.id.tv_rx).text.endsWith(" M/s"))
        assertTrue(tools.findViewById<TextView>(R.id.tv_tx).text.endsWith(" K/s"))
        service.onDestroy()
    }

    @Test
    fun netManagerShowsEachAppsOwnSpeed() {
        listOf("pkg.a" to 10201, "pkg.b" to 10202).forEach { (pkg, id) ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; uid = id; nonLocalizedLabel = pkg }
            })
        }
        val gauge = Robolectric.buildActivity(NetSpeedActivity::class.java).setup().get()
        gauge.toSpeed(gauge.findViewById(R.id.rv_speed))
        val manager = Robolectric.buildActivity(NetManagerActivity::class.java,
            shadowOf(gauge).nextStartedActivity).setup().get()
        val list = manager.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 2 }
        UidTrafficShadow.RX[10201] = 2048L
        UidTrafficShadow.RX[10202] = 4096L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { manager.appList!!.all { it.rxSpeed != "0 B/s" } }
        assertEquals(listOf("2.00 K/s", "4.00 K/s"), manager.appList!!.sortedBy { it.appInfo.uid }.map { it.rxSpeed })
        assertEquals(listOf("0 B/s", "0 B/s"), manager.appList!!.map { it.txSpeed })
    }

    @Test
    fun reminderOfTheCategoryRemindedLongestAgoOpensItsScreen() {
        val now = System.currentTimeMillis()
        app.getSharedPreferences("_junk_clean", Context.MODE_PRIVATE).edit()
            .putLong("first_open_time", now - TimeUnit.HOURS.toMillis(6)).apply()
        app.reminder.ReminderConfig.apply {
            batteryTime = now - TimeUnit.HOURS.toMillis(3)
            boostTime = now - TimeUnit.HOURS.toMillis(4)
            cpuTime = now - TimeUnit.HOURS.toMillis(5)
            junkTime = now - TimeUnit.HOURS.toMillis(3)
        }
        app.lifecycle.ActivityTracker.resumedCount = 0 // no screen of the app in front
        Robolectric.setupService(NLService::class.java)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        var reminder: Notification? = null
        waitFor { manager.getNotification(2004)?.also { reminder = it } != null }
        shadowOf(reminder!!.contentIntent).savedIntent.let { ReminderNotificationBroadcastReceiver().onReceive(app, it) }
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(StartActivity::class.java.name, started.component!!.className)
        assertEquals("CPU", started.getStringExtra("category"))
    }
}
