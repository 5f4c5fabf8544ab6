/*
 * Inflates a native ad view and binds an ad of type T to it, returning a holder of its sub-views;
 * the companion puts one view in another's place.
 */
package ad.nativead.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ad.model.AbstractViewAd

interface NativeViewFactory<T : AbstractViewAd> {
    fun createView(context: Context, group: ViewGroup?): View
    fun bind(view: View, ad: T): NativeViewHolder

    companion object ViewReplacer {
        fun replaceView(oldView: View?, newView: View?) {
            // Does nothing if either view is null or the old view has no ViewGroup parent.
            if (oldView == null || newView == null) return

            val parent = oldView.parent as? ViewGroup ?: return

            newView.id = oldView.id
            oldView.layoutParams?.let { newView.layoutParams = it }

            // Inserting at the old index keeps sibling order, and the copied ID and layout params
            // let the new view fill the same slot.
            val index = parent.indexOfChild(oldView)
            parent.removeView(oldView)
            parent.addView(newView, index)
        }
    }
}
