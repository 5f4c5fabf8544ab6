package app.boost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.booster.accessibility.AppInfo
import app.netspeed.WhitelistStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralledex.freebooster.R
import com.ralledex.freebooster.accessibility.AccessibilityServiceImpl
import com.ralledex.freebooster.ui.result.BoostResultActivity
import com.ralledex.freebooster.ui.result.CpuResultActivity
import com.ralledex.freebooster.ui.result.WhiteListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Phone boost, CPU cool and the whitelist, through their screens and the force-stop engine. */
@RunWith(RobolectricTestRunner::class)
class BoostJobsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val prefs get() = app.getSharedPreferences("_junk_clean", Context.MODE_PRIVATE)

    @Before
    fun installApps() {
        listOf("pkg.a", "pkg.b", "pkg.c").forEachIndexed { i, pkg ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg
                    uid = 10100 + i
                    nonLocalizedLabel = "App $pkg"
                }
            })
        }
        WhitelistStore.saveWhiteList(setOf("pkg.c"))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun grantOverlayAndAccessibility() {
        ShadowSettings.setCanDrawOverlays(true)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            app.packageName + "/" + AccessibilityServiceImpl::class.java.name)
    }

    private fun button(text: String) = AccessibilityNodeInfo.obtain().apply {
        isClickable = true
        isEnabled = true
        this.text = text
    }

    /** Plays the Settings side: each app's info page opens, the service presses "Force stop", then "OK". */
    private fun stopAppsThroughService(activity: Activity, packages: List<String>) {
        val service = Robolectric.setupService(AccessibilityServiceImpl::class.java)
        for (pkg in packages) {
            var started: Intent? = null
            waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started!!.action)
            assertEquals(pkg, started!!.data!!.schemeSpecificPart)
            val stop = button("Force stop")
            val ok = button("OK")
            for ((page, node) in listOf("com.android.settings.applications.InstalledAppDetailsTop" to stop,
                    "android.app.AlertDialog" to ok)) {
                shadowOf(service).setRootInActiveWindow(node)
                service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                    .apply { className = page })
            }
            assertEquals(listOf(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(stop).performedActions)
            assertEquals(listOf(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).performedActions)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun listed(activity: Activity) =
        (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<AppInfo, *>)
            .data.map { it.pkgName }

    @Test
    fun boostListsUnprotectedAppsStopsThemAndSavesTheTime() {
        grantOverlayAndAccessibility()
        val activity = Robolectric.buildActivity(BoostResultActivity::class.java).setup().get()
        waitFor { listed(activity).isNotEmpty() }
        assertEquals(listOf("pkg.a", "pkg.b"), listed(activity).sorted())

        activity.findViewById<android.view.View>(R.id.tv_speed_up_action).performClick()
        stopAppsThroughService(activity, listOf("pkg.a", "pkg.b").sortedBy { listed(activity).indexOf(it) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(prefs.getLong("last_optimization_time", 0) > 0)
    }

    @Test
    fun cpuCoolStopsEveryStoppableAppThenShowsTheResult() {
        grantOverlayAndAccessibility()
        val activity = Robolectric.buildActivity(CpuResultActivity::class.java).setup().get()
        stopAppsThroughService(activity, listOf("pkg.a", "pkg.b", "pkg.c"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(prefs.getLong("last_cpu_optimization_time", 0) > 0)
    }

    @Test
    fun whitelistSwitchSavesTheSetAndTheBoostListIsFilteredAgain() {
        grantOverlayAndAccessibility()
        val boost = Robolectric.buildActivity(BoostResultActivity::class.java).setup().get()
        waitFor { listed(boost).size == 2 }
        boost.findViewById<android.view.View>(R.id.white_list_action).performClick()
        val request = shadowOf(boost).nextStartedActivityForResult
        val whiteList = Robolectric.buildActivity(WhiteListActivity::class.java, request.intent).setup().get()
        waitFor { listed(whiteList).isNotEmpty() }
        assertEquals("pkg.c", listed(whiteList).first())

        val list = whiteList.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(listed(whiteList).indexOf("pkg.a"))!!.itemView
        row.findViewById<CheckBox>(R.id.check_box).performClick()
        assertEquals(setOf("pkg.a", "pkg.c"), prefs.getStringSet("KEY_WHITE_SET", null))
        assertEquals(app.getString(R.string.white_list_added), ShadowToast.getTextOfLatestToast())

        whiteList.finish()
        shadowOf(boost).receiveResult(request.intent, shadowOf(whiteList).resultCode, shadowOf(whiteList).resultIntent)
        waitFor { listed(boost) == listOf("pkg.b") }
    }
}
