/*
 * Feeds a ViewPager from MainActivity.fragments, reading that list directly for both count and
 * item position, so pages follow its current size and order.
 */
package app.ads

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralledex.freebooster.MainActivity

internal class MainPagerAdapter(private val activity: MainActivity, fm: FragmentManager, behavior: Int): FragmentPagerAdapter(fm, behavior){
    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return activity.fragments[position]
    }
}
