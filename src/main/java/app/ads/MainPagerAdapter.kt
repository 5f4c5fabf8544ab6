package app.ads

import com.ralledex.freebooster.MainActivity
import l.m.d.q_2
import l.m.d.v

internal class MainPagerAdapter(private val activity: MainActivity, fm: q_2, behavior: Int): v(fm, behavior){
    /**
     * The page count is read from activity.fragments on every call.
     */
    override fun a(): Int {
        return activity.fragments.size
    }
}
