/*
 * Runs application startup: it sets static access to the app and its preferences, records the
 * first open, then starts the ad SDKs, network speed sampling, the notification listener service,
 * battery and package monitors, and notification settings. Several subsystems use a started or
 * initialized flag so that their setup runs once per singleton. The static getters are valid only
 * after onCreate has assigned them, and preferences must be set before the first-open write
 * reaches them through getPreferences.
 */
package com.ralledex.freebooster

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.TrafficStats
import android.os.Build
import app.ad.prefs.AdFlags
import app.ads.AdSdkInitListener
import app.ads.BillingAdGate
import app.ads.InterstitialAdAnalytics
import app.ads.NativeAdAnalytics
import app.ads.config.AdConfigManager
import app.ads.init.InitResultCollector
import app.ads.init.InitResultForwarder
import app.ads.AdManager
import app.analytics.AnalyticsTracker
import app.battery.BatteryMonitor
import app.clean.notification.AlwaysTrueFilter
import app.clean.notification.ChargingImproverTask
import app.clean.notification.NotificationHost
import app.clean.notification.UninstallWatcher
import app.device.TorchController
import app.lifecycle.ActivityTracker
import app.lifecycle.AppContextHolder
import app.manager.filter.PackageScanner
import app.netspeed.NetSpeedMonitor
import app.netspeed.NetSpeedSampler
import app.notification2.DelayedInit
import app.notification2.NotificationRepository
import app.privacy.ui.PrivacyPreferences
import app.res.KeepAliveManager
import com.ralledex.freebooster.notification.NLService
import app.icon.ThreadHandlers
import lib.notify.history.core.util.HistoryUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Locale

class MainApp : Application() {

    /**
     * Both fields are lateinit; calling either getter before onCreate reaches its assignment
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var instance: MainApp
        private lateinit var preferences: SharedPreferences

        fun getInstance(): MainApp {
            return instance
        }

        fun getPreferences(): SharedPreferences {
            return preferences
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppUtils.appContext = this

        instance = this

        val contextHolder = AppContextHolder.getInstance()
        if (!contextHolder.initialized) {
            contextHolder.initialized = true
            val context = applicationContext
            contextHolder.mContext = context
            // True only when the manifest marks the app debuggable.
            contextHolder.isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            (contextHolder.mContext as Application).registerActivityLifecycleCallbacks(ActivityTracker)
        }

        preferences = this.getSharedPreferences("_junk_clean", Context.MODE_PRIVATE)

        // While AppUtils.firstOpenTime() returns 0, the first-open event is logged and first_open_time is stored.
        if (AppUtils.firstOpenTime() == 0L) {
            AnalyticsTracker.getInstance().logEvent("app_first_open", null)
        }

        // The check runs again after the event is logged, and the timestamp is written with apply,
        // which saves asynchronously.
        if (AppUtils.firstOpenTime() == 0L) {
            val editor = getPreferences().edit()
            editor.putLong("first_open_time", System.currentTimeMillis())
            editor.apply()
        }

        // ad
        val config = AdManager.AdConfig()
        config.appId = instance.packageName
        config.enabled = true
        config.initListener = AdSdkInitListener()
        config.nativeHandler = NativeAdAnalytics()
        config.interstitialHandler = InterstitialAdAnalytics()
        config.gate = BillingAdGate()

        val adManager = AdManager.getInstance()
        // The started flag makes later calls skip setup, so each initializer is loaded once per
        // AdManager instance.
        if (!adManager.started) {
            adManager.started = true
            adManager.config = config
            adManager.appId = config.appId
            AdFlags.enabled = config.enabled
            val adCache = AdConfigManager
            val creators = Collections.unmodifiableMap(AdManager.getInstance().sdkInitializers)
            // The collector is sized to the number of initializers, and each initializer reports
            // back through its own forwarder wrapping the same collector.
            val initCollector = InitResultCollector(creators.size, config.initListener)
            initCollector.onStart()
            for (creator in creators.values) {
                creator.load(AppContextHolder.getInstance().mContext, null, InitResultForwarder(initCollector))
            }
        }

        val country = Locale.getDefault().country
        var personalized = true
        // When the default locale's country is in this list, ads follow the stored privacy choice.
        // KEY_NEED_PRIVACY defaults to true, so with nothing stored a DE locale gives personalized
        // false. Any other country keeps personalized true. The country comes from the locale
        // setting, not the device location.
        if ("AT,BE,BG,CY,HR,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,LU,MT,NL,PL,PT,RO,SK,SI,ES,SE,CH,GB,IS,LI,NO".split(",").contains(country)) {
            val privacyPreferences = PrivacyPreferences.getInstance()
            personalized = !privacyPreferences.preferences.getBoolean("KEY_NEED_PRIVACY", true)
        }
        AdManager.getInstance().personalized = personalized

        KeepAliveManager.getInstance().start(20000)

        val netSpeedMonitor = NetSpeedMonitor.getInstance()
        if (!netSpeedMonitor.started) {
            netSpeedMonitor.started = true
            // Baseline byte totals and times are stored before the sampler is launched. The
            // sampler runs in GlobalScope on the Default dispatcher, so it is not tied to any
            // component's lifecycle.
            netSpeedMonitor.lastRxBytes = TrafficStats.getTotalRxBytes()
            netSpeedMonitor.lastRxTime = System.currentTimeMillis()
            netSpeedMonitor.lastTxBytes = TrafficStats.getTotalTxBytes()
            netSpeedMonitor.lastTxTime = System.currentTimeMillis()
            GlobalScope.launch(Dispatchers.Default) { NetSpeedSampler(netSpeedMonitor).run() }
        }

        // From API 26 on, startForegroundService is needed to start a service while the app may be
        // in the background, and the platform then expects the service to call startForeground
        // within a few seconds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            this.startForegroundService(Intent(this, NLService::class.java))
        } else {
            this.startService(Intent(this, NLService::class.java))
        }

        // The !! throws NullPointerException if getInstance returns null.
        val torchController = TorchController.getInstance()!!
        torchController.context = this

        val notificationHost = NotificationHost.getInstance()!!
        val batteryMonitor = BatteryMonitor()
        batteryMonitor.listener = ChargingImproverTask(notificationHost)
        val filter = IntentFilter()
        filter.addAction("android.intent.action.BATTERY_CHANGED")
        filter.addAction("android.intent.action.BATTERY_LOW")
        filter.addAction("android.intent.action.BATTERY_OKAY")
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
        // The receiver is registered for five battery and power actions. BATTERY_CHANGED is
        // sticky, so the receiver also gets the current battery state at registration.
        batteryMonitor.context.registerReceiver(batteryMonitor.receiver, filter)

        val packageScanner = PackageScanner.getInstance()
        packageScanner.addListener(UninstallWatcher(notificationHost), AlwaysTrueFilter)

        // notification
        NotificationRepository.InstanceHolder.instance.apply {
            // Registering the repository's lifecycle callbacks here in onCreate lets it see every
            // activity the app creates afterwards.
            this@MainApp.registerActivityLifecycleCallbacks(lifecycleCallbacks)

            listenerServiceClass = NLService::class.java
            activityClass = StartActivity::class.java

            foregroundMode = false

            appIconId = R.mipmap.ic_launcher_boost

            contactEmail = "feedback@mail.example"
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels are created only when isFirstOpen is true, and nothing is created if the
            // manager lookup returns null. The high-importance channels can make sound and pop up,
            // while the low channel shows messages silently.
            if (HistoryUtils.isFirstOpen(this)) {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                val messageChannel = NotificationChannel("notify_push_message", "Message", NotificationManager.IMPORTANCE_HIGH)
                val lowMessageChannel = NotificationChannel("notify_push_message_low", "Message", NotificationManager.IMPORTANCE_LOW)
                val helpChannel = NotificationChannel("notify_help_id", "Help Message", NotificationManager.IMPORTANCE_HIGH)

                manager?.apply {
                    this.createNotificationChannel(messageChannel)
                    this.createNotificationChannel(lowMessageChannel)
                    this.createNotificationChannel(helpChannel)
                }
            }
        }

        // Posted, not run, here: DelayedInit runs on the background handler about 3000 ms after
        // onCreate.
        ThreadHandlers.backgroundHandler.postDelayed(DelayedInit(this), 3000L)

        val repository = NotificationRepository.InstanceHolder.instance
        // These ids are assigned before onCreate returns, so they are already set when the delayed
        // task above runs.
        repository.placementId = "100026"
        repository.backupPlacementId = ""
        repository.extraPlacementId = ""
    }
}
