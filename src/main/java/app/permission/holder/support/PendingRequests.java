/*
 * Process-wide holding area between PermissionTask.request and PermissionHolderActivity. The queue
 * keeps arrival order, and its handler runs on the main looper, the same thread that request
 * enforces.
 */
package app.permission.holder.support;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

import app.permission.PermissionTask;

/**
 * Requests from a context that is no activity, waiting for PermissionHolderActivity to take them.
 * Message 2 carries a request: if no holder took it by then, it is dropped with status 5.
 */
public final class PendingRequests {
    public static final PendingRequests instance = new PendingRequests();

    public final Queue<PermissionTask> queue = new ArrayDeque<>();

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 2) {
            PermissionTask request = (PermissionTask) msg.obj;
            // remove returns false when a holder already took the task, so no status is sent then;
            // a task without a callback is dropped silently.
            if (queue.remove(request) && request.callback != null) {
                request.callback.onStatus(5);
            }
            return true;
        }
        return false;
    });

    private PendingRequests() {
    }
}
