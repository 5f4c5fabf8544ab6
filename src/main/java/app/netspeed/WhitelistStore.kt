/*
 * Keeps the app whitelist in memory and in preferences under one key. It starts as the stored set,
 * or as an empty set.
 */
package app.netspeed

import com.ralledex.freebooster.MainApp

/**
 * store app whitelist
 *
 */
object WhitelistStore {
    var whitelist: Set<String>? = MainApp.getPreferences().getStringSet("KEY_WHITE_SET", emptySet())

    fun saveWhiteList(packages: Set<String>) {
        whitelist = HashSet(packages)
        MainApp.getPreferences().edit().putStringSet("KEY_WHITE_SET", HashSet(packages)).apply()
    }
}
