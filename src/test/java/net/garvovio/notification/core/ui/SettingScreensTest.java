/*
 * Tests the settings screens: per-app recording filters, the listener diagnosis, the help and
 * about pages, the settings hub and the guide overlay. install registers apps with the Robolectric
 * package manager so they appear as launchable. deliver feeds notifications to one listener
 * service, and stored counts what reached the store. The diagnosis helper advances main-looper
 * time in steps. Whenever the diagnosis has posted its test notification, the helper delivers it
 * to the listener just as the system would.
 */
package net.garvovio.notification.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.permission.GuideDialogActivity;
import net.garvovio.notification.core.ui.setting.SettingActivity;
import net.garvovio.notification.core.ui.setting.about.AboutActivity;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;
import net.garvovio.notification.core.ui.setting.apps.AppItemSettingActivity;
import net.garvovio.notification.core.ui.setting.apps.AppsSettingActivity;
import net.garvovio.notification.core.ui.setting.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.BillingManager;
import app.icon.AppInfo;
import app.icon.ThreadHandlers;
import app.notification2.LoadByPackageTask;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import sdk.common.base.core.BaseService;

/** App filters, the diagnosis and the guide overlay. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends HistoryOnTestBase {
    /** An installed app with a launcher activity. */
    private void install(String pkg, String label) {
        // Registers the package with a fixed label, plus a MAIN/LAUNCHER activity, so it is
        // returned when launchable apps are queried.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * Reuses the listener it is given, then calls settle so the store has finished writing before
     * the caller counts.
     */
    private void deliver(BaseService listener, String pkg, int id, android.app.Notification n) {
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        settle();
    }

    /**
     * Returns how many notifications the store holds for the package, read straight from the store
     * rather than from a screen.
     */
    private int stored(String pkg) {
        final List<Notification> result = new ArrayList<>();
        ThreadHandlers.backgroundHandler.post(new LoadByPackageTask(repository, pkg, result::addAll));
        settle();
        return result.size();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void filtersListTheAppsAndKeepAnAppWithRecordOffOutOfTheHistory() {
        install("com.example.bank", "Bank");
        install("com.example.game", "Game");
        AppsSettingActivity activity = Robolectric.buildActivity(AppsSettingActivity.class).setup().get();
        settle();
        List<String> listed = new ArrayList<>();
        for (AppInfo info : activity.filteredApps) {
            listed.add(info.packageName);
        }
        // Both installed apps are listed, the app's own package is not, and the list always ends
        // with the ":other_pkgs" entry.
        assertTrue(listed.contains("com.example.bank") && listed.contains("com.example.game"));
        assertFalse(listed.contains(app.getPackageName()));
        assertEquals(":other_pkgs", listed.get(listed.size() - 1));

        ((EditText) activity.findViewById(ViewIds.et_search)).setText("Gam");
        assertEquals(1, activity.filteredApps.size());
        assertEquals("com.example.game", activity.filteredApps.get(0).packageName);

        // record off for the game, through its row's switch
        row((RecyclerView) activity.findViewById(ViewIds.rv_list), 0).findViewById(ViewIds.sw_receiver).performClick();
        settle();
        BaseService listener = Robolectric.setupService(BaseService.class);
        android.app.Notification n = new NotificationCompat.Builder(app, "test")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Level up").build();
        // The same notification goes to both apps: none is kept for the game and one is kept for
        // the bank.
        deliver(listener, "com.example.game", 7, n);
        deliver(listener, "com.example.bank", 8, n);
        assertEquals(0, stored("com.example.game"));
        assertEquals(1, stored("com.example.bank"));
    }

    /**
     * Advances 20 steps of 500 ms, ten seconds of main-looper time in total. Whenever notification
     * 1999 is showing, it is cancelled and delivered to the listener; cancelling first means the
     * same notification is not delivered twice. With a null listener it is never delivered.
     */
    private AnalysisActivity runDiagnosis(BaseService listener) {
        AnalysisActivity activity = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            android.app.Notification help = shadowOf(manager).getNotification(1999);
            if (help != null && listener != null) {
                // the device hands the posted notification to the enabled listener
                manager.cancel(1999);
                deliver(listener, app.getPackageName(), 1999, help);
            }
        }
        return activity;
    }

    @Test
    public void diagnosisRunsToDoneWhenTheListenerReceivesTheTestNotification() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.ralledex.freebooster.notification.NLService").flattenToString());
        AnalysisActivity activity = runDiagnosis(Robolectric.setupService(BaseService.class));
        // On success the last done item is completeItem, and every done item has state 1.
        assertSame(activity.completeItem, activity.doneItems.get(activity.doneItems.size() - 1));
        for (int i = 0; i < activity.doneItems.size(); i++) {
            assertEquals(1, activity.doneItems.get(i).state);
        }
        TextView last = row(activity.recyclerView, activity.doneItems.size() - 1).findViewById(ViewIds.tv_desc);
        assertEquals(app.getString(StringResources._history_analysis_success), last.getText().toString());
    }

    @Test
    public void diagnosisStopsAtTheAccessStepWithFixWhenAccessIsOff() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        AnalysisActivity activity = runDiagnosis(null);
        // With access off the diagnosis ends at the permission item, in state 2, and that row
        // shows both of its buttons.
        assertSame(activity.permissionItem, activity.doneItems.get(activity.doneItems.size() - 1));
        assertEquals(2, activity.permissionItem.state);
        View row = row(activity.recyclerView, activity.doneItems.size() - 1);
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.btn_do).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.btn_check).getVisibility());
    }

    @Test
    public void oneAppsSwitchesGreyItsRowsWhileItIsOff() {
        install("com.example.shop", "Shop");
        // Turns every switch off for the app through the repository before the screen is opened.
        repository.setAllEnabled("com.example.shop", false);
        settle();
        Intent intent = new Intent(app, AppItemSettingActivity.class).putExtra("key_pkg", "com.example.shop");
        AppItemSettingActivity activity = Robolectric.buildActivity(AppItemSettingActivity.class, intent).setup().get();
        TextView record = activity.findViewById(com.ralledex.freebooster.R.id.tv_set_receiver);
        // The record row's text is greyed (#EEEEEE) while the app is off.
        assertEquals(Color.parseColor("#EEEEEE"), record.getCurrentTextColor());

        // The select switch turns the app back on: the text returns to #333333, and both recording
        // and notifying are enabled.
        activity.findViewById(com.ralledex.freebooster.R.id.sw_select).performClick();
        settle();
        assertEquals(Color.parseColor("#333333"), record.getCurrentTextColor());
        assertTrue(repository.isReceiverEnabled("com.example.shop") && repository.isNotifyEnabled("com.example.shop"));
    }

    @Test
    public void helpOpensTheDiagnosisAndTheMakersBackgroundPage() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // By default there is one help item, and it opens the diagnosis.
        assertEquals(1, help.items.size());
        help.items.get(0).clickListener.onClick(null);
        assertEquals(AnalysisActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ComponentName page = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        // Once this component exists the help screen offers a second item. Clicking it opens that
        // page, and 300 ms later the guide overlay is started.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(2, help.items.size());
        help.items.get(1).clickListener.onClick(null);
        assertEquals(page, shadowOf(app).getNextStartedActivity().getComponent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(GuideDialogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsHubHidesTheVipRowsOnRequestAndMailsTheContactAddress() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, hub.findViewById(ViewIds.cv_vip).getVisibility());
        hub.toFeedback(null);
        // The feedback action starts an intent that carries the mail intent in EXTRA_INTENT, and
        // the address is read from that inner intent.
        Intent mail = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // hideVipEntries is a static flag shared across tests, so it is reset in finally even if
        // an assertion fails.
        BillingManager.hideVipEntries = true;
        try {
            hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(View.GONE, hub.findViewById(ViewIds.cv_vip).getVisibility());
            assertEquals(View.GONE, hub.findViewById(ViewIds.cv_temp_vip).getVisibility());
        } finally {
            BillingManager.hideVipEntries = false;
        }
    }

    @Test
    public void aboutLinksTheTermsAndThePrivacyPolicy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) about.findViewById(ViewIds.tv_copyright)).getText();
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void guideOverlayShowsTheGivenApp() {
        install("com.example.bank", "Bank");
        GuideDialogActivity.startWithPackage(app, true, "com.example.bank");
        // The overlay is started after a delay, so main-looper time is advanced before the started
        // intent is read and the activity is built from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent intent = shadowOf(app).getNextStartedActivity();
        GuideDialogActivity guide = Robolectric.buildActivity(GuideDialogActivity.class, intent).setup().get();
        assertEquals("Bank", ((TextView) guide.findViewById(ViewIds.text_turn_locker)).getText().toString());
        assertEquals(app.getString(StringResources._history_open_permission, "Bank"),
                ((TextView) guide.findViewById(ViewIds.tv_title)).getText().toString());
        // After eight seconds of looper time the overlay has closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(guide.isFinishing());
    }
}
