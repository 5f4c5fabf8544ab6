/*
 * Drives the notification history end to end under Robolectric. Fake StatusBarNotifications are
 * posted to the listener service, the repository writes them on the background thread, and the
 * tests read the results back on that same thread. Every step that posts work is followed by
 * idle(), which drains the background looper and then the main one. Assertions therefore see
 * finished writes, the summary notification and the listener callbacks. setUp resets the shared
 * repository's preferences and tables, and tearDown turns the history off again.
 */
package app.notification2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.icon.ThreadHandlers;
import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.common.base.core.BaseService;

/** Capture through the listener, the summary notification, the per-app switches and the lists. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCaptureTest {

    private Context context;
    private NotificationRepository repository;
    private BaseService listener;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The repository is one shared instance, so its preferences and tables are reset here
        // instead of being recreated for each test.
        repository = NotificationRepository.InstanceHolder.instance;
        // Setting key_open_function to true turns the history on for every test. tearDown removes
        // the key again.
        repository.configPrefs.edit().putBoolean("key_open_function", true).commit();
        repository.selectPrefs.edit().clear().commit();
        // Clearing the tables runs on the background thread, like every database access in these
        // tests. The idle() at the end of setUp waits for it.
        ThreadHandlers.backgroundHandler.post(() -> repository.database.clearAllTables());
        // setupService creates the service and runs its onCreate, so its callbacks can be called
        // directly.
        listener = Robolectric.setupService(BaseService.class);
        idle();
    }

    /** Turns the history off again, so that no summary rebuild is left to run after the test. */
    @After
    public void tearDown() {
        repository.configPrefs.edit().remove("key_open_function").commit();
        idle();
    }

    @Test
    public void postedNotificationsAreStoredAndCountedInTheSummary() {
        listener.onNotificationPosted(posted("com.example.chat", 7, "Ann", "Lunch?", 1000L));
        listener.onNotificationPosted(posted("com.example.mail", 3, "Bob", "Report", 2000L));
        idle();

        // Reads run on the background thread, as the writes did, through onWorker.
        List<Notification> chat = onWorker(() -> repository.dao.findByPackage("com.example.chat"));
        assertEquals(1, chat.size());
        assertEquals("Ann", chat.get(0).title);
        assertEquals("Lunch?", chat.get(0).text);
        assertEquals("com.example.chat", chat.get(0).appName);
        // The expected date is the StatusBarNotification's post time, the last argument given to
        // posted(). The Notification built there sets no time of its own.
        assertEquals(Long.valueOf(1000L), chat.get(0).date);
        assertEquals(2, onWorker(() -> repository.dao.findAllList()).size());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The summary is looked up in the shadow NotificationManager by its id, 999. A null means
        // no summary was posted.
        android.app.Notification summary = shadowOf(manager).getNotification(999);
        assertNotNull(summary);
        // The RemoteViews are inflated against the test context so that the title text can be read
        // from a real view.
        View view = summary.contentView.apply(context, null);
        assertEquals("2 new notifications", ((TextView) view.findViewById(ViewIds.title)).getText().toString());

        // The app's own summary comes back through the listener: it is not stored again.
        listener.onNotificationPosted(new StatusBarNotification(context.getPackageName(), context.getPackageName(),
                999, null, Process.myUid(), 0, summary, Process.myUserHandle(), null, 3000L));
        idle();
        // The count stays at the 2 it had before the summary was posted back.
        assertEquals(2, onWorker(() -> repository.dao.findAllList()).size());

        // The diagnosis' help notification reaching the listener marks the check as passed.
        AnalysisActivity.isActive = false;
        // The help notification is expected under id 1999, which the next call reads back from the
        // shadow manager.
        NotificationHelper.showHelpNotification(context);
        listener.onNotificationPosted(new StatusBarNotification(context.getPackageName(), context.getPackageName(),
                1999, null, Process.myUid(), 0, shadowOf(manager).getNotification(1999), Process.myUserHandle(), null, 4000L));
        // No idle() runs before this check, so the flag must already be set on the calling thread
        // inside onNotificationPosted.
        assertTrue(AnalysisActivity.isActive);
    }

    @Test
    public void switchesKeepOutAndCancel() {
        // With the receiver switch off for the package, a post from it is expected to leave the
        // table empty.
        repository.setReceiverEnabled("com.example.chat", false);
        listener.onNotificationPosted(posted("com.example.chat", 1, "Ann", "Hidden", 1000L));
        idle();
        assertTrue(onWorker(() -> repository.dao.findAllList()).isEmpty());

        repository.setReceiverEnabled("com.example.chat", true);
        // The receiver is on but notify is off, so the row is still recorded while the
        // notification is expected to be cancelled.
        repository.setNotifyEnabled("com.example.chat", false);
        StatusBarNotification sbn = posted("com.example.chat", 2, "Ann", "Recorded", 2000L);
        // Registering the notification as active lets the zero-length check below show a removal.
        // Without it, the active list would be empty anyway and prove nothing.
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        idle();
        assertEquals(1, onWorker(() -> repository.dao.findAllList()).size());
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void listsGroupByAppWithUnreadCountsAndSearch() {
        listener.onNotificationPosted(posted("com.example.chat", 1, "Ann", "Lunch?", 1000L));
        listener.onNotificationPosted(posted("com.example.mail", 2, "Bob", "Report", 2000L));
        listener.onNotificationPosted(posted("com.example.chat", 3, "Ann", "Dinner?", 3000L));
        idle();

        List<List<Notification>> lists = new ArrayList<>();
        // The recorder is added after the posts, so it gets only the lists loaded by the task
        // below.
        repository.addListener(new ListRecorder(lists));
        // The task's callbacks are expected in the order grouped then flat, which lists.get(0) and
        // lists.get(1) rely on.
        ThreadHandlers.backgroundHandler.post(new NotifyChangeTask(repository));
        idle();
        // The grouped list holds one entry per package, newest first. Chat's latest post (3000,
        // "Dinner?") leads with unreadCount 2 for its two posts, and mail (2000) follows.
        List<Notification> grouped = lists.get(0);
        assertEquals(2, grouped.size());
        assertEquals("Dinner?", grouped.get(0).text);
        assertEquals(2, grouped.get(0).unreadCount);
        assertEquals("com.example.mail", grouped.get(1).packageName);
        // The flat list keeps all three rows, newest first, so "Dinner?" at 3000 leads.
        assertEquals("Dinner?", lists.get(1).get(0).text);
        assertEquals(3, lists.get(1).size());

        List<Notification> found = new ArrayList<>();
        // Searching com.example.chat for "unc" matches "Lunch?" only, since "Dinner?" does not
        // contain it.
        ThreadHandlers.backgroundHandler.post(new SearchQuery(repository, "com.example.chat", "unc", found::addAll));
        idle();
        assertEquals(1, found.size());
        assertEquals("Lunch?", found.get(0).text);
    }

    /**
     * Builds a notification as another package would post it: the package is given as both pkg and
     * opPkg, the uid is 10001, and the post time is `when`.
     */
    private StatusBarNotification posted(String pkg, int id, String title, String text, long when) {
        android.app.Notification n = new android.app.Notification.Builder(context, "c")
                .setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        return new StatusBarNotification(pkg, pkg, id, null, 10001, 0, n, Process.myUserHandle(), null, when);
    }

    /**
     * Runs the query on the background thread and hands its value to the test thread. The lambda
     * stores the value in a list because it cannot assign a local variable, and idle() drains the
     * loopers before get(0) reads it. Checked exceptions are wrapped because a Runnable cannot
     * throw them.
     */
    private <T> T onWorker(java.util.concurrent.Callable<T> query) {
        List<T> result = new ArrayList<>();
        ThreadHandlers.backgroundHandler.post(() -> {
            try {
                result.add(query.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        idle();
        return result.get(0);
    }

    /**
     * The background looper is drained before the main one, so work the background thread posts to
     * main runs in the second step. Work that main then posts back to the background thread is not
     * drained by this call.
     */
    private void idle() {
        shadowOf(ThreadHandlers.backgroundThread.getLooper()).idle();
        shadowOf(context.getMainLooper()).idle();
    }

    /** Keeps the lists a task hands to its listeners: the grouped one first, then the flat one. */
    private static class ListRecorder implements NotificationRepository.NotificationListener {
        private final List<List<Notification>> lists;

        ListRecorder(List<List<Notification>> lists) {
            this.lists = lists;
        }

        @Override public void onDataChanged() { }
        @Override public void onGroupedListLoaded(List<Notification> list) { lists.add(list); }
        @Override public void onNotificationDeleted(Notification notification) { }
        @Override public void onFlatListLoaded(List<Notification> list) { lists.add(list); }
        @Override public void onNotificationRead(Notification notification) { }
        @Override public void onNotificationFavorite(Notification notification) { }
        @Override public void onNotificationAdded(Notification notification) { }
    }
}
