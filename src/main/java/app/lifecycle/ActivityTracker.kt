/*
 * Keeps a process-wide record of activity lifecycle states once registered as lifecycle callbacks.
 * It holds a state code per activity, counts of live and resumed activities, and a weak reference
 * to the activity most recently created, started or resumed.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private const val NO_STATE = 0
    private const val ON_CREATE = 1
    private const val ON_START = 2
    private const val ON_RESUME = 3
    private const val ON_PAUSE = 4
    private const val ON_STOP = 5

    var resumedCount = 0
    var aliveCount = 0
        private set
    /**
     * Not cleared on pause, stop or destroy, so it can point at a paused activity or one already
     * collected.
     */
    var currentActivity: WeakReference<Activity>? = null
    /**
     * Holds activities strongly until onActivityDestroyed removes them.
     */
    private val activityStates: MutableMap<Activity, Int> = LinkedHashMap()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStates[activity] = ON_CREATE
        currentActivity = WeakReference(activity)
        aliveCount++
    }

    override fun onActivityStarted(activity: Activity) {
        activityStates[activity] = ON_START
        currentActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activityStates[activity] = ON_RESUME
        currentActivity = WeakReference(activity)
        resumedCount++
    }

    override fun onActivityPaused(activity: Activity) {
        activityStates[activity] = ON_PAUSE
        // The old activity is paused before the new one resumes, so switching from A to B moves
        // the count 1, 0, 1.
        resumedCount--
    }

    override fun onActivityStopped(activity: Activity) {
        activityStates[activity] = ON_STOP
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        activityStates.remove(activity)
        aliveCount--
    }

    fun getActivityState(activity: Activity): Int {
        return activityStates[activity] ?: NO_STATE
    }

    fun isResumed(): Boolean {
        return resumedCount > 0
    }
}
