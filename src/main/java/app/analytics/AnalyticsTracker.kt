/*
 * Forwards named analytics events to Firebase Analytics through one shared instance, and writes
 * each accepted event to the debug log. The first getInstance call initializes FirebaseApp. It
 * also uses the debuggable flag in the application info to decide whether events really reach
 * Firebase, and later calls reuse that object.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

import com.ralledex.freebooster.AppUtils

class AnalyticsTracker private constructor(
        private val context: Context
) {

    /**
     * Starts true, so nothing is sent until getInstance sets it. Debuggable builds keep it true
     * and others set it false.
     */
    private var suppressSend = true

    init {
        FirebaseApp.initializeApp(context)
    }

    @SuppressLint("MissingPermission")
    fun logEvent(eventName: String?, bundle: Bundle?) {
        if (eventName == null) {
            Log.d("EVENT","Firebase::un_send::eventName is null.")
            return
        }
        if (eventName == "") {
            Log.d("EVENT","Firebase::un_send::eventName is empty.")
            return
        }
        // Null and empty names have already returned above, so only a non-empty name gets here.
        // The log line below is written whether or not the event was passed on.
        if (!suppressSend) {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        }
        if (bundle != null) {
            Log.d("EVENT","Firebase::send::eventName:$eventName,bundle:$bundle")
} else {
            Log.d("EVENT","Firebase::send::eventName:$eventName")
        }
    }

    companion object {
        private var instance: AnalyticsTracker? = null
        @JvmStatic
        fun getInstance(): AnalyticsTracker =
                instance ?: synchronized(this) {
                    instance ?: AnalyticsTracker(AppUtils.appContext).apply {
                        suppressSend = ((AppUtils.appContext.applicationInfo.flags) and
                                ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    }.also {
                        instance = it
                    }

                }
    }


}
