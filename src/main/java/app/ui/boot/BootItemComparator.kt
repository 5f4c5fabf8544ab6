/*
 * Orders boot items so enabled apps come before disabled ones, and orders apps with equal flags by
 * label, lowercased in the default locale.
 */
package app.ui.boot

import java.util.Comparator
import java.util.Locale

class BootItemComparator : Comparator<BootItem?> {
    override fun compare(o1: BootItem?, o2: BootItem?): Int {
        // Both items must be non-null; a null item throws here.
        val enabled1 = o1!!.autoStartEnabled
        val enabled2 = o2!!.autoStartEnabled
        if (enabled2 == false && enabled1 == true) {
            return -1
        }
        return if (enabled1 == false && enabled2 == true) {
            1
        } else o1.getAppName().lowercase(Locale.getDefault())
            .compareTo(o2.getAppName().lowercase(Locale.getDefault()))
    }
}
