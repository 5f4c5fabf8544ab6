/*
 * Shared singleton click listener that ignores every click it receives.
 */
package app.boost.list

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // No-op.
    }
}
