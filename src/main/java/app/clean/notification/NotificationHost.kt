/*
 * Holds the shared application context wrapper for the notification features through a lazily
 * created singleton. The lock is taken only while the instance is still null, and the second check
 * inside it stops two threads from each creating one.
 */
package app.clean.notification

internal class NotificationHost private constructor() {

    val appContext = AppContextHolder()

    companion object {

        private var instance: NotificationHost? = null

        fun getInstance(): NotificationHost {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NotificationHost()
                    }
                }
            }

            return instance!!
        }
    }
}
