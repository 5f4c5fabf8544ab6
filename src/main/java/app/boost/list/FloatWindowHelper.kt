/*
 * Holds a view together with the application context, that context's window manager, and an
 * isAdded flag that starts out false.
 */
package app.boost.list

import android.content.Context
import android.view.View
import android.view.WindowManager
import app.lifecycle.AppContextHolder

class FloatWindowHelper(val view: View) {
    val context: Context = AppContextHolder.getInstance().mContext
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var isAdded = false
}
