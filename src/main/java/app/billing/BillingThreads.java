/*
 * Starts one background HandlerThread when the class loads; billing work posted to workerHandler
 * runs in order there, while mainHandler delivers callbacks on the UI thread.
 */
package app.billing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Threads and handlers for billing operations.
 */
public class BillingThreads {
    public static HandlerThread workerThread;

    public static Handler workerHandler;
    public static Handler mainHandler;

    static {
        workerThread = new HandlerThread("billing-worker");
        // The thread must be started before getLooper, which waits for its looper to exist.
        workerThread.start();


        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
