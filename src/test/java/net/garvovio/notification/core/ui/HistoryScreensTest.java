/*
 * Tests the notification history screens against a store filled through the app's own listener
 * service. The post method sends a notification to BaseService exactly as the system would, then
 * calls settle so the store write completes. The stored method reads the store directly through
 * LoadByPackageTask, bypassing every screen. The rows and bound methods bind adapter positions
 * into fresh view holders to read each row's Notification tag or to click its views. Together
 * these cover grouped and flat lists, opening a detail, marking items read, favourites, deleting,
 * search, selection and the first-run dialog.
 */
package net.garvovio.notification.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.detail.DetailActivity;
import net.garvovio.notification.core.ui.favorite.FavoriteActivity;
import net.garvovio.notification.core.ui.main.AppsActivity;
import net.garvovio.notification.core.ui.main.HistoryActivity;
import net.garvovio.notification.core.ui.search.SearchActivity;
import net.garvovio.notification.core.ui.setting.SettingActivity;
import net.garvovio.notification.core.ui.setting.home.HomeStyleSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.icon.ThreadHandlers;
import app.notify.history.core.dialog.ConfirmDialog;
import app.notification2.LoadByPackageTask;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import sdk.common.base.core.BaseService;

/** The history screens over notifications captured by the listener into the store. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest extends HistoryOnTestBase {
    /**
     * Sets up a new listener service for each call, so each delivered notification goes through
     * the service's normal posted path.
     */
    private void post(String pkg, int id, String title, String text) {
        android.app.Notification n = new NotificationCompat.Builder(app, "test")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).build();
        BaseService service = Robolectric.setupService(BaseService.class);
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        // Without settle, the store write and its main-thread callbacks could still be pending
        // when the test looks at the screens.
        settle();
    }

    /** Runs the store's worker thread, then the callbacks it posts to the main thread. */
    private static List<Notification> rows(RecyclerView list) {
        // Binds every adapter position itself, rather than reading attached children, so every
        // item is read. It relies on the adapter putting the Notification into the item view's
        // tag.
        List<Notification> rows = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            ((RecyclerView.Adapter) adapter).bindViewHolder(holder, i);
            rows.add((Notification) holder.itemView.getTag());
        }
        return rows;
    }

    /**
     * Returns the first row whose package matches, or null if none matches; rows with no tag are
     * skipped.
     */
    private static Notification find(List<Notification> rows, String pkg) {
        for (Notification n : rows) {
            if (n != null && pkg.equals(n.packageName)) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void historyGroupsByAppWithUnreadCountsAndListsFlat() {
        // Two notifications from the mail app and one from the chat app, so the grouped counts
        // should be 2 and 1.
        post("com.example.mail", 1, "Invoice", "Your invoice is ready");
        post("com.example.mail", 2, "Receipt", "Payment received");
        post("com.example.chat", 3, "Anna", "See you at noon");

        // Listing the listener component makes notification access read as granted, which the
        // help-notification check below relies on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.ralledex.freebooster.notification.NLService").flattenToString());
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        settle();
        HistoryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(ViewIds.rv_list);
        List<Notification> groups = rows(list);
        assertEquals(2, find(groups, "com.example.mail").unreadCount);
        assertEquals(1, find(groups, "com.example.chat").unreadCount);
        // The header shows the total unread count across groups; here 2 + 1 = 3.
        int unread = 0;
        for (Notification group : groups) {
            unread += group.unreadCount;
        }
        assertEquals(app.getString(StringResources._history_app_name_message, String.valueOf(unread)),
                ((TextView) activity.findViewById(ViewIds.tv_app_name)).getText().toString());

        // with access granted, the two help notifications lead to the settings
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : new int[]{1000, 1001}) {
            // The screen posts notifications 1000 and 1001, and the saved intent behind each
            // content intent is expected to target SettingActivity.
            Intent settings = shadowOf(shadowOf(manager).getNotification(id).contentIntent).getSavedIntent();
            assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        }

        // a group opens that app's list
        activity.groupedAdapter.itemClickListener.onClick(bound(list, groups.indexOf(find(groups, "com.example.mail"))));
        Intent apps = shadowOf(app).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals("com.example.mail", apps.getStringExtra("key_pkg"));

        // the home style switched to flat: every notification, one row each
        HomeStyleSettingActivity style = Robolectric.buildActivity(HomeStyleSettingActivity.class).setup().get();
        // The group switch starts out on, so the click switches the home style to flat.
        assertTrue(((SwitchCompat) style.findViewById(ViewIds.sw_group)).isChecked());
        style.findViewById(ViewIds.sw_group).performClick();
        // Pausing and resuming makes the history screen reload in the new style; settle lets that
        // load finish before the rows are read.
        controller.pause().resume();
        settle();
        List<Notification> flat = rows(list);
        assertTrue(activity.listAdapter != null && activity.groupedAdapter == null);
        assertEquals("See you at noon", find(flat, "com.example.chat").text);
        int mail = 0;
        for (Notification n : flat) {
            mail += "com.example.mail".equals(n.packageName) ? 1 : 0;
        }
        // In the flat list each mail notification has its own row: two rows rather than one group.
        assertEquals(2, mail);
    }

    /**
     * Posts the load to the store's background handler and collects the result through the
     * callback. settle runs both the load and the callback before the list is returned.
     */
    private List<Notification> stored(String pkg) {
        final List<Notification> result = new ArrayList<>();
        ThreadHandlers.backgroundHandler.post(new LoadByPackageTask(repository, pkg, result::addAll));
        settle();
        return result;
    }

    @Test
    public void detailMarksReadFavouritesAndDeletes() {
        post("com.example.shop", 10, "Order shipped", "Parcel 42 is on its way");
        Notification stored = stored("com.example.shop").get(0);
        // A newly captured notification starts out unread.
        assertFalse(stored.readStatus);

        Intent intent = new Intent(app, DetailActivity.class).putExtra("key_detail", stored).putExtra("key_load_ad", false);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        settle();
        assertEquals("Order shipped", ((TextView) detail.findViewById(ViewIds.tv_title)).getText().toString());
        // Just opening the detail screen marks the notification as read in the store.
        assertTrue(stored("com.example.shop").get(0).readStatus);

        detail.findViewById(ViewIds.iv_favorite).performClick();
        settle();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        settle();
        // The favourite added from the detail screen appears on a favourites screen built
        // afterwards, and the notification stays read.
        assertEquals("Parcel 42 is on its way", find(favorites.notifications, "com.example.shop").text);
        assertTrue(stored("com.example.shop").get(0).readStatus);

        // The delete handler only opens a confirmation dialog; nothing is removed until its
        // positive button is pressed.
        detail.toDelete(null);
        detail.dialog.positiveButton.performClick();
        settle();
        assertTrue(stored("com.example.shop").isEmpty());
        // The favourites screen built earlier no longer lists the deleted notification, and the
        // detail screen closes itself.
        assertEquals(null, find(favorites.notifications, "com.example.shop"));
        assertTrue(detail.isFinishing());
    }

    /**
     * Sets the query and sends an Enter key-down to start the search. It returns the screen's own
     * list, so each result is checked before the next search runs.
     */
    private List<Notification> search(SearchActivity activity, String word) {
        EditText input = activity.findViewById(ViewIds.et_search);
        input.setText(word);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        return activity.notifications;
    }

    @Test
    public void searchFindsAWordOfTheTextOnly() {
        post("com.example.news", 20, "Weather", "Sunny afternoon in Lisbon");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        assertEquals("Weather", find(search(activity, "Lisbon"), "com.example.news").title);
        // A word that appears in no text gives no match for the news app.
        assertEquals(null, find(search(activity, "Berlin"), "com.example.news"));

        // scoped to one app
        post("com.example.travel", 21, "Trip", "Flight to Lisbon");
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class,
                new Intent(app, AppsActivity.class).putExtra("key_pkg", "com.example.travel")).setup().get();
        apps.toSearch(null);
        // Opens the search screen with the exact intent that AppsActivity started, so the package
        // scope travels with it.
        SearchActivity scoped = Robolectric.buildActivity(SearchActivity.class, shadowOf(apps).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(StringResources._history_search_from, "com.example.travel"),
                ((TextView) scoped.findViewById(ViewIds.tv_app_name)).getText().toString());
        List<Notification> found = search(scoped, "Lisbon");
        // Only the travel notification is found, even though the news notification also contains
        // the word.
        assertEquals(1, found.size());
        assertEquals("Flight to Lisbon", found.get(0).text);
    }

    private static void tick(RecyclerView list, List<Notification> rows, String pkg) {
        // Binds the row for the package and clicks its delete checkbox, which selects that app.
        bound(list, rows.indexOf(find(rows, pkg))).findViewById(ViewIds.cb_delete).performClick();
    }

    @Test
    public void selectionMarksReadAndDeletesTheTickedApps() {
        post("com.example.todo", 30, "Milk", "Buy milk");
        post("com.example.todo", 31, "Bread", "Buy bread");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(ViewIds.rv_list);
        List<Notification> groups = rows(list);
        // The long click has to return true and enter selection mode, which shows the bottom
        // action bar.
        assertTrue(activity.groupedAdapter.itemLongClickListener.onLongClick(bound(list, groups.indexOf(find(groups, "com.example.todo")))));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(ViewIds.ll_op_bottom).getVisibility());

        tick(list, groups, "com.example.todo");
        // The read action asks for confirmation before it changes anything.
        activity.findViewById(ViewIds.ll_bottom_read).performClick();
        activity.readDialog.positiveButton.performClick();
        settle();
        // The group's unread count falls to 0, and the stored notification is marked as read.
        assertEquals(0, find(rows(list), "com.example.todo").unreadCount);
        assertTrue(stored("com.example.todo").get(0).readStatus);

        // Reads the rows again and ticks the app again before deleting.
        tick(list, rows(list), "com.example.todo");
        activity.findViewById(ViewIds.ll_bottom_delete).performClick();
        activity.deleteDialog.positiveButton.performClick();
        settle();
        assertEquals(null, find(rows(list), "com.example.todo"));
        assertTrue(stored("com.example.todo").isEmpty());
    }

    @Test
    public void firstRunDialogTurnsTheFunctionOn() {
        // With the function off, opening the history screen shows the first-run guide dialog.
        repository.configPrefs.edit().putBoolean("key_open_function", false).commit();
        Robolectric.buildActivity(HistoryActivity.class).setup();
        ConfirmDialog guide = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(StringResources._history_vip_fb_setting_desc), guide.messageView.getText().toString());
        // Accepting the guide turns the function on and dismisses the dialog.
        guide.positiveButton.performClick();
        assertTrue(repository.isFunctionEnabled());
        assertFalse(guide.isShowing());
    }

    /**
     * Like rows, but returns the bound view for one position, so the test can click the views
     * inside it.
     */
    private static android.view.View bound(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView;
    }
}
