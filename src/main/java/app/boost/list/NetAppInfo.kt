/*
 * Holds an app together with its receive and transmit speeds as text.
 */
package app.boost.list

import app.booster.accessibility.AppInfo

data class NetAppInfo(var rxSpeed : String, var txSpeed : String, val appInfo : AppInfo)
