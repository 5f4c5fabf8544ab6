/*
 * Wraps the application context, which it reads once from the lifecycle holder when constructed.
 */
package app.clean.notification

internal class AppContextHolder {

    val context = app.lifecycle.AppContextHolder.getInstance().mContext
}
