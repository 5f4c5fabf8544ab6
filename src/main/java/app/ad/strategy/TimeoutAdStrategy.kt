package app.ad.strategy

import android.os.Handler
import android.os.Looper
import app.ads.listener.AdLifecycleListener
import ad.model.Ad2

class TimeoutAdStrategy(
    maxFailures: Int,
    delay: Long,
    listener: AdLifecycleListener<Ad2>
) : PriorityAdStrategy(maxFailures, listener) {

    /**
     * After delay on the main looper, returns the cached ad if there is one. Otherwise it keeps
     * waiting for real callbacks, and the next ad that loads is returned at once.
     */
    init {
        Handler(Looper.getMainLooper()).postDelayed({
            super.onTimeout()
        }, delay)
    }

    // 超时只由构造时的延迟任务触发
    override fun onTimeout() {}
}
