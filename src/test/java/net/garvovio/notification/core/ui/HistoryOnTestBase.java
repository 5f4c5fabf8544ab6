/*
 * Base class for the history tests. Before each test it turns the history function on in the
 * shared repository, and after each test it turns it off and clears the notification-listener
 * state. It also provides settle, which drains the background and main loopers so the store's
 * asynchronous work has finished before a test makes assertions.
 */
package net.garvovio.notification.core.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import app.icon.ThreadHandlers;
import app.notification2.NotificationRepository;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The history screens' tests: the history is on during each test and off after it. */
public abstract class HistoryOnTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected NotificationRepository repository;

    @Before
    public void setUp() {
        // The repository is a single shared instance that outlives each test, which is why
        // tearDown has to undo what setUp did.
        repository = NotificationRepository.InstanceHolder.instance;
        repository.configPrefs.edit().putBoolean("key_open_function", true).commit();
    }

    @After
    public void tearDown() {
        // NotificationManagerCompat keeps the last non-null listener list in a static field
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // Calling this with the empty setting replaces the cached list, so the next test does not
        // see a listener that was enabled here.
        NotificationManagerCompat.getEnabledListenerPackages(app);
        // the store outlives the test: turn the history off again, so no summary rebuild is left to run
        repository.configPrefs.edit().remove("key_open_function").commit();
        settle();
    }

    /**
     * Three rounds are run because background work posts callbacks to the main thread, and those
     * callbacks can post more background work in turn.
     */
    protected static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(ThreadHandlers.backgroundHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
