/*
 * Orders apps by label without regard to case, so "apple" comes before "Banana".
 */
package app.clean.manager

internal class AppNameComparator : Comparator<AppInfoModel> {

    override fun compare(o1: AppInfoModel, o2: AppInfoModel): Int {
        val name1 = o1.appName.toLowerCase()
        val name2 = o2.appName.toLowerCase()
        return name1.compareTo(name2)
    }
}
