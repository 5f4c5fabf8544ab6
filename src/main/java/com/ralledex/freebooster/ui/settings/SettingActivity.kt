/*
 * Settings screen whose switch mirrors the notification function's enabled flag from
 * NotificationRepository, and whose apps, styles and help cards are dimmed and made unclickable
 * while that flag is off. Methods with a View parameter have the shape of layout click handlers;
 * they open other screens, send feedback mail or start an update check. Leaving the screen goes
 * through AdController.show, which is handed finish as a Runnable. Results for request code 10000
 * come back through onActivityResult and are shown as toasts.
 */
package com.ralledex.freebooster.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.TaskExecutors
import app.analytics.AnalyticsTracker
import app.ui.settings.SettingSwitchListener
import booster.app.core.update.UpdateManager
import booster.app.core.update.UpdateListener
import com.ralledex.freebooster.R
import com.ralledex.freebooster.ui.permission.PermissionActivity
import com.ralledex.freebooster.AppUtils
import net.garvovio.notification.core.ui.setting.about.AboutActivity
import net.garvovio.notification.core.ui.setting.apps.AppsSettingActivity
import net.garvovio.notification.core.ui.setting.future.FutureActivity
import net.garvovio.notification.core.ui.setting.help.HelpActivity
import net.garvovio.notification.core.ui.setting.home.HomeStyleSettingActivity
import net.garvovio.notification.core.ui.setting.vip.VIPActivity
import app.notification2.NotificationRepository
import app.notify.history.core.ads.AdController

class SettingActivity : AppCompatActivity() {

    private lateinit var mSwitchCompat: SwitchCompat
    private lateinit var mCvApps: View
    private lateinit var mCvHome: View
    private lateinit var mCvHelp: View
    private lateinit var mAdInterstitialLoader: AdController

    /**
     * Enabled cards get full opacity and accept clicks; disabled ones drop to 0.4 alpha and ignore
     * clicks. The three card views must be found before this runs.
     */
    fun setCardsEnabled(enabled: Boolean) {
        mCvApps.alpha = if (enabled) 1.0f else 0.4f
        mCvApps.isClickable = enabled
        mCvHome.alpha = if (enabled) 1.0f else 0.4f
        mCvHome.isClickable = enabled
        mCvHelp.alpha = if (enabled) 1.0f else 0.4f
        mCvHelp.isClickable = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        AppUtils.drawBehindStatusBar(this)
        AppUtils.setWhiteStatusBarIcons(this, false)
        AppUtils.padBelowStatusBar(findViewById<View>(R.id.cl_title))

        mSwitchCompat = findViewById(R.id.sw_select)
        mCvApps = findViewById(R.id.ll_apps)
        mCvHome = findViewById(R.id.ll_styles)
        mCvHelp = findViewById(R.id.ll_help)

        // The switch is set before its listener is attached, so the initial state does not reach
        // SettingSwitchListener. The cards then get the same flag.
        mSwitchCompat.setChecked(NotificationRepository.InstanceHolder.instance.isFunctionEnabled())
        mSwitchCompat.setOnCheckedChangeListener(SettingSwitchListener(this))
        setCardsEnabled(NotificationRepository.InstanceHolder.instance.isFunctionEnabled())

        // Must be created here because onBackPressed and toBack read this lateinit field, which
        // throws if it is read before assignment.
        mAdInterstitialLoader = AdController(NotificationRepository.InstanceHolder.instance.placementId)
        mAdInterstitialLoader.attach(this)

        AnalyticsTracker.getInstance().logEvent("setting_pv", null)
    }

    /**
     * super is not called, so the activity closes only if AdController runs the Runnable handed
     * over in toBack.
     */
    override fun onBackPressed() {
        toBack(null)
    }

    /**
     * The nullable view lets onBackPressed call this with null, while a click handler can pass a
     * View.
     */
    fun toBack(view: View?) {
        mAdInterstitialLoader.show(this, Runnable { finish() })
    }

    fun toAbout(view: View) {
        AboutActivity.start(this)
    }

    fun toFuture(view: View) {
        FutureActivity.start(this)
    }

    fun toVIP(view: View) {
        VIPActivity.start(this)
    }

    fun toApps(view: View) {
        AppsSettingActivity.start(this)
    }

    fun toHomeStyle(view: View) {
        HomeStyleSettingActivity.start(this)
    }

    fun toPermission(view: View) {
        PermissionActivity.start(this, 0)
    }

    fun toHelp(view: View) {
        HelpActivity.start(this)
    }

    fun toFeedback(view: View) {
        // EXTRA_EMAIL takes a String array of recipients. The rfc822 type asks for apps that
        // handle mail, and the chooser makes the user pick one each time.
        val to = arrayOf(NotificationRepository.InstanceHolder.instance.contactEmail)
        var intent = Intent(Intent.ACTION_SEND)
        intent.setType("message/rfc822")
        intent.putExtra(Intent.EXTRA_EMAIL, to)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback By " + getString(R.string.app_name))
        intent = Intent.createChooser(intent, "Choose Email")
        startActivityForResult(intent, 1001)
    }

    fun toUpdate(view: View) {
        val updateManager = UpdateManager.getInstance(applicationContext)
        // The update info arrives asynchronously. UpdateListener runs on the main thread only when
        // the task succeeds.
        val appUpdateInfoTask: Task<AppUpdateInfo> = updateManager.appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateListener(updateManager, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val updateManager = UpdateManager.getInstance(applicationContext)
        // Only request code 10000 is handled. RESULT_OK shows the start tip and result code 1
        // shows the failure tip; any other code, such as RESULT_CANCELED, is only logged.
        if (requestCode == 10000) {
            Log.d("InAppUpdate", "Update flow Result code: $resultCode")
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(updateManager.context, updateManager.context.getString(R.string.tip_update_start), Toast.LENGTH_SHORT).show()
            } else if (resultCode == 1) {
                Toast.makeText(updateManager.context, updateManager.context.getString(R.string.tip_update_failure), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
