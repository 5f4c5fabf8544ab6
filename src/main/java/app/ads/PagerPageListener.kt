package app.ads

import androidx.viewpager.widget.ViewPager
import com.ralledex.freebooster.MainActivity

internal class PagerPageListener(private val activity: MainActivity): ViewPager.i{
    override fun a(value: Int) {
    }

    override fun a(position: Int, offset: Float, offsetPixels: Int) {
    }

    /**
     * Only page selection is handled; the new position goes to MainActivity.selectTab.
     */
    override fun b(position: Int) {
        MainActivity.selectTab(activity, position)
    }
}
