/*
 * Opens a private SharedPreferences file on the object's first use, so AppContextHolder must hold
 * a context by then.
 */
package app.ad.prefs

import android.content.Context
import android.content.SharedPreferences
import app.lifecycle.AppContextHolder

internal object AdPreferences {
    private const val PREF_NAME = "_lib_ad_preference_name"
    val preferences: SharedPreferences = AppContextHolder.getInstance().mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
}
