package app.boost.list

import android.view.View
import com.ralledex.freebooster.ui.result.ResultBaseActivity

/**
 * Adapts a function-typed click handler to the result activity's clickFinish.
 */
class ClickFinishFunction(private val activity: ResultBaseActivity) : (View) -> Unit {
    override fun invoke(view: View) { // :View is required to invoke clickFinish(View view) of result activity
        activity.clickFinish(view)
    }
}
