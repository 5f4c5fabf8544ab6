/*
 * Calls onFragmentStarted after each onStart, giving subclasses an empty hook to override.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        onFragmentStarted()
    }

    open fun onFragmentStarted() {

    }
}
