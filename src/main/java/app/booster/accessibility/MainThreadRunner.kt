/*
 * Runs a callback on the main thread: at once if the caller is already on the main looper,
 * otherwise by posting it to run later.
 */
package app.booster.accessibility

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    private val mainHandler = Handler(Looper.getMainLooper())
    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 已在主线程，直接执行
            action()
        } else {
            // 通过Handler切换到主线程执行
            mainHandler.post(action)
        }
    }
}
