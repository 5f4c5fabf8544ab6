/*
 * Package matcher that accepts every package, including calls where the package info is null.
 */
package app.clean.notification

import android.content.pm.PackageInfo
import app.manager.filter.PackageMatcher

internal object AlwaysTrueFilter : PackageMatcher {

    override fun accept(pkgName: String, pkgInfo: PackageInfo?): Boolean {
        return true
    }
}
