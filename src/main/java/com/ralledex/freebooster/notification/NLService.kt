/*
 * Keeps a tools notification showing live receive and transmit speeds and, every five minutes on a
 * worker thread, decides whether to post a reminder. onCreate creates three silent channels on
 * Android O and later, shows the notification, queues the first check with no delay and subscribes
 * to NetSpeedMonitor. Each byte-speed callback writes formatted text into the stored NotifyInfo's
 * remote views and shows it again. A check posts a reminder only when the device is unlocked and
 * interactive, ActivityTracker.isResumed() is false, more than five hours have passed since first
 * launch and more than two hours since the newest reminder. The category chosen is the one whose
 * last reminder is oldest.
 */
package com.ralledex.freebooster.notification

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import app.lifecycle.ActivityTracker
import app.lifecycle.AppContextHolder
import app.reminder.NotifyInfo
import app.reminder.ReminderConfig
import app.reminder.ReminderNotifyRunnable
import app.netspeed.NetSpeedMonitor
import app.notification.NotificationChannelCompat
import com.ralledex.freebooster.MainApp
import com.ralledex.freebooster.R
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import com.ralledex.freebooster.AppUtils
import sdk.common.base.core.BaseService

class NLService : BaseService(), Handler.Callback, NetSpeedMonitor.NetSpeedMonitorListener {

    /**
     * Both handlers use this service as their Callback, so their messages go to handleMessage.
     * Only the worker handler is sent checkMessageWhat.
     */
    private val workerHandler: Handler
    private val mainHandler: Handler

    private val checkMessageWhat = 1
    /**
     * updateCount must exceed this value before the notification is rebuilt.
     */
    private val refreshIntervalCount = 1

    /**
     * Null until onCreate shows the notification; speed callbacks that arrive earlier return at
     * once.
     */
    private var notificationInfo: NotifyInfo? = null
    private var updateCount = 0

    /**
     * Runs when the service object is constructed, so the worker thread exists before onCreate
     * queues the first check.
     */
    init {
        val workerThread = HandlerThread("notification-worker")
        workerThread.start()
        workerHandler = Handler(workerThread.looper, this)
        mainHandler = Handler(Looper.getMainLooper(), this)
    }

    override fun onSpeedBytesChanged(rxSpeed: Long, txSpeed: Long) {
        var info = notificationInfo ?: return
        // Trace: updateCount goes 0→1 (not >1, existing info reused), then 1→2 (>1, reset to 0 and
        // rebuilt).
        if (++updateCount > refreshIntervalCount) {
            // A fresh notification every other tick; it gets this tick's speeds too.
            updateCount = 0
            info = AppUtils.showToolsNotification(this, null)
            notificationInfo = info
        }
        val remoteViews = info.remoteViews
        remoteViews.setTextViewText(R.id.tv_rx, formatSpeed(rxSpeed))
        remoteViews.setTextViewText(R.id.tv_tx, formatSpeed(txSpeed))
        AppUtils.showToolsNotification(this, info)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            checkMessageWhat -> {
                val keyguardManager = AppContextHolder.getInstance().mContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                if (!keyguardManager.isKeyguardLocked) {
                    val powerManager = AppContextHolder.getInstance().mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                    if (powerManager.isInteractive && !ActivityTracker.isResumed()) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - ReminderConfig.firstLaunchTime > TimeUnit.HOURS.toMillis(5)) {
                            val reminderTimes = listOf(
                                ReminderConfig.batteryTime,
                                ReminderConfig.boostTime,
                                ReminderConfig.cpuTime,
                                ReminderConfig.junkTime
                            )
                            // The list always has four entries, so max() is never null here.
                            val latestReminderTime = reminderTimes.max() ?: 0L
                            if (currentTime - latestReminderTime > TimeUnit.HOURS.toMillis(2)) {
                                // Picks the category with the smallest timestamp. Strict < lets an
                                // earlier category win a tie, in the order BATTERY, BOOST, CPU,
                                // JUNK. For example, battery 100, boost 50, cpu 50 and junk 80
                                // give BOOST.
                                var minTime = ReminderConfig.batteryTime
                                var category = "BATTERY"
                                if (ReminderConfig.boostTime < minTime) {
                                    minTime = ReminderConfig.boostTime
                                    category = "BOOST"
                                }

                                if (ReminderConfig.cpuTime < minTime) {
                                    minTime = ReminderConfig.cpuTime
                                    category = "CPU"
                                }

                                if (ReminderConfig.junkTime < minTime) {
                                    minTime = ReminderConfig.junkTime
                                    category = "JUNK"
                                }

                                if (currentTime - minTime > TimeUnit.SECONDS.toMillis(8)) {
                                    // The else branch cannot be reached, because category is only
                                    // ever assigned one of the four names above.
                                    when (category) {
                                        "BATTERY" -> ReminderConfig.batteryTime = currentTime
                                        "BOOST" -> ReminderConfig.boostTime = currentTime
                                        "CPU" -> ReminderConfig.cpuTime = currentTime
                                        "JUNK" -> ReminderConfig.junkTime = currentTime
                                        else -> throw IllegalStateException("Illegal category $category")
                                    }

                                    // The reminder runs on the main thread, while this check runs
                                    // on the worker thread.
                                    mainHandler.post(ReminderNotifyRunnable(category))

                                    // The time is also persisted, using the category name as the
                                    // preference key.
                                    MainApp.getPreferences().edit().putLong(category, currentTime).apply()

                                    val delayTime = TimeUnit.MINUTES.toMillis(5)
                                    workerHandler.sendEmptyMessageDelayed(checkMessageWhat, delayTime)
                                    return true
                                }
                            }
                        }
                    }
                }

                // Every failed condition ends here, so the check keeps repeating every five
                // minutes while the service lives.
                val delayTime = TimeUnit.MINUTES.toMillis(5)
                workerHandler.sendEmptyMessageDelayed(checkMessageWhat, delayTime)
                return true
            }
        }
        return false
    }

    override fun onCreate() {
        super.onCreate()
        val context: Context = applicationContext
        // Notification channels exist only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelCompat.ChannelBuilder().apply {
                // All three channels turn off vibration, lights and sound and differ only in id
                // and importance.
                channelId = "notification_tools"
                vibrationEnabled = false
                lightsEnabled = false
                channelName = "Notification Tools"
                importance = NotificationChannelCompat.defaultImportance
                description = "Notification Tools"
            }
                .setSound(null, null)
                .build()
                .createChannel(context)

            NotificationChannelCompat.ChannelBuilder().apply {
                channelId = "notification_tools_pop"
                vibrationEnabled = false
                lightsEnabled = false
                channelName = "Notification Tools"
                importance = NotificationChannelCompat.maxImportance
                description = "Notification Tools"
            }
                .setSound(null, null)
                .build()
                .createChannel(context)

            NotificationChannelCompat.ChannelBuilder().apply {
                channelId = "notification_tools_default"
                vibrationEnabled = false
                lightsEnabled = false
                channelName = "Notification Tools"
                importance = NotificationChannelCompat.defaultImportance
                description = "Notification Tools"
            }
                .setSound(null, null)
                .build()
                .createChannel(context)
        }
        notificationInfo = AppUtils.showToolsNotification(this, notificationInfo)
        // Zero delay makes the first reminder check run as soon as the worker picks it up.
        workerHandler.sendEmptyMessageDelayed(checkMessageWhat, 0L)

        NetSpeedMonitor.getInstance().addListener(this)
    }

    override fun onDestroy() {
        NetSpeedMonitor.getInstance().removeListener(this)
        super.onDestroy()

        // Cancels the queued five-minute check, and ends the worker thread so that a check running
        // now cannot queue another.
        workerHandler.removeMessages(checkMessageWhat)
        workerHandler.looper.quit()
    }

    /**
     * Thresholds are in bytes per second: above 100 MiB uses G (200 MiB gives "0.2 G/s"), above 100 KiB uses M, otherwise K.
     * For example, 5000 gives kSpeed 4 by integer division and "4.0 K/s"; 204800 gives 200/1024
     * and "0.2 M/s".
     */
    private fun formatSpeed(speed: Long): String {
        val decimalFormat = DecimalFormat("#0.0")
        val kSpeed = speed / 1024
        return when {
            speed > 100 * 1024 * 1024 -> {
                decimalFormat.format(speed.toDouble() / (1024 * 1024 * 1024)) + " G/s"
            }
            speed > 100 * 1024 -> {
                // Divides the already truncated kSpeed, so the M value drops the sub-KiB
                // remainder.
                val mSpeed = kSpeed.toDouble() / 1024
                return decimalFormat.format(mSpeed) + " M/s"
            }
            else -> {
                val kFormatSpeed = kSpeed.toDouble()
                return decimalFormat.format(kFormatSpeed) + " K/s"
            }
        }
    }

    /**
     * Speed strings are ignored; only the byte values from onSpeedBytesChanged are shown.
     */
    override fun onSpeedTextChanged(rxSpeed: String, txSpeed: String) {}
}
