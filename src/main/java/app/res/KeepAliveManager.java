/*
 * Process-wide one-shot timer on the main looper that starts the listener service class named by
 * NotificationRepository. start and setDelay do the same thing: they cancel the pending run and
 * post a new one, so only the latest delay counts. The restart runs once per post and does not
 * schedule itself again.
 */
package app.res;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.notification2.NotificationRepository;
import com.ralledex.freebooster.AppUtils;

/**
 * Keep-alive timer: after the given delay it starts the notification listener service again, so a
 * service that the system stopped comes back.
 */
public class KeepAliveManager {

    private static final KeepAliveManager INSTANCE = new KeepAliveManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance is what lets removeCallbacks find and cancel the earlier post.
     */
    private final Runnable restart = new Runnable() {
        @Override
        public void run() {
            Context context = AppUtils.appContext;
            Class<?> service = NotificationRepository.InstanceHolder.instance.getListenerServiceClass();
            try {
                context.startService(new Intent(context, service));
            } catch (IllegalStateException e) {
                // The system refuses background starts; the next start of the app starts it.
            }
        }
    };

    public static KeepAliveManager getInstance() {
        return INSTANCE;
    }

    /** Schedules the first restart check, delay ms after the app starts. */
    public void start(long delay) {
        setDelay(delay);
    }

    /** Replaces any pending restart with one delay ms from now. */
    public void setDelay(long delay) {
        // Example: setDelay(5000) and then setDelay(1000) one second later gives a single run, one
        // second after the second call.
        handler.removeCallbacks(restart);
        handler.postDelayed(restart, delay);
    }
}
