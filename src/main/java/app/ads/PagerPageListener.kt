/*
 * Forwards ViewPager page selections to MainActivity.selectTab, passing the held activity and the
 * new position; scroll-state and scroll-offset callbacks do nothing.
 */
package app.ads

import androidx.viewpager.widget.ViewPager
import com.ralledex.freebooster.MainActivity

internal class PagerPageListener(private val activity: MainActivity): ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(value: Int) {
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        MainActivity.selectTab(activity, position)
    }
}
