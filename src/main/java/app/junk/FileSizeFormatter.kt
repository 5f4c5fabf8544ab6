/*
 * Turns a length given in bytes, KB, MB or GB into a readable size using 1024-based units,
 * choosing the largest unit the byte count reaches. Both formatters first convert the input to
 * bytes through unitFactor. format returns one joined string with one decimal, while
 * formatWithUnit returns the number and the unit separately in a FormattedSize.
 */
package app.junk

import java.text.DecimalFormat

/**
 * 文件大小换算工具类
 * 		文件单位的换算：字节（B）、千字节（K）、兆（M）、千兆（G）	
 * l.length() 以字节（B）为单位：
 * 		1024B=1K
 * 		1024K=1M
 * 		1024M=1G
 */
object  FileSizeFormatter {

    /**
     * 格式化单位
     */
    fun format(length : Long, @SizeUnit unit: Int) : String {
        // Zero and negative lengths return zero bytes whatever the unit.
        if(length <= 0) {
            return "0B"
        }
        val df = DecimalFormat("#0.0")
        // bytes is a Double, so the divisions below keep fractions; e.g. format(2,
        // SizeUnitKilobyte) gives 2048.0, falls in the K range and prints 2.0K.
        val bytes =  length * unitFactor(unit, SizeUnit.SizeUnitByte)
        return if (bytes < 1024) {
            df.format(bytes.toDouble()).toString() + "B"
        } else if (bytes < 1048576) {
            df.format(bytes / 1024).toString() + "K"
        } else if (bytes < 1073741824) {
            df.format(bytes / 1048576).toString() + "M"
        } else {
            df.format(bytes / 1073741824).toString() + "G"
        }
    }


    /**
     * 格式化单位
     */
    @JvmStatic
    fun formatWithUnit(length : Long, @SizeUnit unit: Int) : FormattedSize {
        if(length <= 0) {
            return FormattedSize("0", "B")
        }

        val bytes = length * unitFactor(unit, SizeUnit.SizeUnitByte)
        // Bytes print with no decimals and larger units with two; e.g. 1536 bytes reaches the KB
        // branch as 1.5 and becomes 1.50 with KB.
        return if (bytes < 1024) {
            val df = DecimalFormat("#0")
            FormattedSize(df.format(bytes.toDouble()).toString(), "B")
        } else if (bytes < 1048576) {
            val df = DecimalFormat("#0.00")
            FormattedSize(df.format(bytes / 1024).toString(), "KB")
        } else if (bytes < 1073741824) {
            val df = DecimalFormat("#0.00")
            FormattedSize(df.format(bytes / 1048576).toString(), "MB")
        } else if (bytes < 1073741824 * 10L) {
            val df = DecimalFormat("#0.00")
            FormattedSize(df.format(bytes / 1073741824).toString(), "GB")
        }else {
            // From 10 GB up the value still stays in GB, so 2048 GB prints as 2048.00 GB.
            val df = DecimalFormat("#0.00")
            FormattedSize(df.format(bytes / 1073741824).toString(), "GB")
        }
    }

    class FormattedSize(@JvmField val number : String, @JvmField val unit : String)

    /**
     * 获取单位 倍数
     */
    fun unitFactor(@SizeUnit unit : Int, @SizeUnit defaultUnit : Int):Double{
        /**
         * Returns bytes per unit divided by bytes per defaultUnit; e.g.
         * unitFactor(SizeUnitMegabyte, SizeUnitKilobyte) is 1048576 / 1024 = 1024.0. Any code
         * other than KB, MB or GB, including SizeUnitByte, counts as 1, and a SizeUnitDefault
         * target returns the bytes-per-unit value unchanged.
         */
        var factor = 1.0
        if(unit == SizeUnit.SizeUnitGigabyte){
            factor *= (1024 * 1024 * 1024).toDouble()
        }else if(unit == SizeUnit.SizeUnitMegabyte){
            factor *= (1024 * 1024).toDouble()
        }else if(unit == SizeUnit.SizeUnitKilobyte){
            factor *= (1024).toDouble()
        }
        if(defaultUnit == SizeUnit.SizeUnitDefault){
            return factor
        }else if(defaultUnit == SizeUnit.SizeUnitGigabyte){
            factor /= (1024 * 1024 * 1024).toDouble()
        }else if(defaultUnit == SizeUnit.SizeUnitMegabyte){
            factor /= (1024 * 1024).toDouble()
        }else if(defaultUnit == SizeUnit.SizeUnitKilobyte){
            factor /= (1024).toDouble()
        }

        return factor
    }

    /**
     * 大小单位
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SizeUnit {
        companion object {
            /**
             * The KB, MB and GB codes equal their sizes in bytes, but unitFactor only compares
             * them for equality.
             */
            const val SizeUnitDefault = 0x00
            const val SizeUnitByte = 0x01
            const val SizeUnitKilobyte = 0x01 shl 10
            const val SizeUnitMegabyte = 0x01 shl 20
            const val SizeUnitGigabyte = 0x01 shl 30
        }
    }
}
