package app.ad.prefs

object AdFlags {
    /**
     * Global mutable flag with no synchronization, false by default.
     */
    var USE_LOCAL_IDS: Boolean = false
}
