/*
 * Turns a byte count into a display value and a unit label, using the largest 1024-based unit the
 * size reaches, with two decimals. Labels come from string resources when a context is present,
 * otherwise from fixed fallback text.
 */
package app.appmanager.util

import app.lifecycle.AppContextHolder
import com.ralledex.freebooster.R
import java.text.DecimalFormat

object SizeFormatter {

    @JvmField
    val decimalFormat = DecimalFormat("0.00")

    class FormattedSize(val value: String, val unit: String)

    /**
     * Formats a byte size into a value and unit string (B/KB/MB/GB).
     */
    @JvmStatic
    fun formatSize(size: Long): FormattedSize {
        val context = AppContextHolder.getInstance().mContext

        // Zero and negative sizes give "0" with the byte unit and no decimals.
        if (size <= 0) {
            val value = DecimalFormat("0").format(0L)
            val unit = context?.getString(R.string.sizeUnit_B) ?: "B"
            return FormattedSize(value, unit)
        }

        // For example, 1,572,864 bytes divided by 1024³ gives 0, and divided by 1024² gives 1, so
        // the MB branch yields "1.50".
        if (size / (1024L * 1024 * 1024) > 0) {
            val value = decimalFormat.format(size.toDouble() / (1024 * 1024 * 1024))
            val unit = context?.getString(R.string.sizeUnit_Gb) ?: "GB"
            return FormattedSize(value, unit)
        } else if (size / (1024L * 1024) > 0) {
            val value = decimalFormat.format(size.toDouble() / (1024 * 1024))
            val unit = context?.getString(R.string.sizeUnit_Mb) ?: "MB"
            return FormattedSize(value, unit)
        } else if (size / 1024L > 0) {
            val value = decimalFormat.format(size.toDouble() / 1024)
            val unit = context?.getString(R.string.sizeUnit_kb) ?: "KB"
            return FormattedSize(value, unit)
        } else {
            // Sizes from 1 to 1023 still get two decimals, so 512 gives "512.00" B.
            val value = decimalFormat.format(size.toDouble())
            val unit = context?.getString(R.string.sizeUnit_B) ?: "B"
            return FormattedSize(value, unit)
        }
    }
}
