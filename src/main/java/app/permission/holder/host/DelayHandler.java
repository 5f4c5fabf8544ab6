/*
 * Singleton handler on the main looper. Its callback runs msg.obj and consumes the message only
 * for what 3 with a Runnable; any other message is left unhandled, and the plain Handler then
 * ignores it.
 */
package app.permission.holder.host;

import android.os.Handler;
import android.os.Looper;

/** Main-thread handler that runs delayed result checks (message 3 carries the Runnable). */
public final class DelayHandler {
    public static final DelayHandler INSTANCE = new DelayHandler();

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 3 && msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
            return true;
        }
        return false;
    });

    private DelayHandler() {
    }
}
