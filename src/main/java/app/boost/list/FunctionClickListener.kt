/*
 * Adapts a (View) -> Unit function to View.OnClickListener, passing the clicked view through.
 */
package app.boost.list

import android.view.View

class FunctionClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}
