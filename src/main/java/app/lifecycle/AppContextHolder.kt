/*
 * Lazily created process-wide holder; the volatile field plus the lock yield one instance. Reading
 * mContext before anything assigns it throws.
 */
package app.lifecycle

import android.content.Context

class AppContextHolder private constructor() {
    lateinit var mContext: Context
    var ready = false

    var initialized = false
    var isDebug = false

    companion object {

        @Volatile
        private var instance: AppContextHolder? = null
        @JvmStatic
        fun getInstance(): AppContextHolder = instance ?: synchronized(this) {
            instance ?: AppContextHolder().also { instance = it }
        }
    }
}
