/*
 * On first use of this class, starts one named worker thread, then builds a Handler on its looper
 * and another on the main looper, shared through static fields.
 */
package app.icon;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHandlers {

    public static HandlerThread backgroundThread;
    public static Handler backgroundHandler;
    public static Handler mainHandler;

    static {
        backgroundThread = new HandlerThread("notify-worker-thread");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
