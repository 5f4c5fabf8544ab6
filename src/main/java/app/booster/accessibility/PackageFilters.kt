/*
 * Holds two immutable sets built once with setOf. Callers see them as read-only Collections, so a
 * test against excludedPackages is an exact-name lookup.
 */
package app.booster.accessibility

/**
 * Packages never force-stopped: exact names, and keywords matched inside package names.
 */
object PackageFilters {
    val excludedPackages: Collection<String> = setOf(
        "com.android.vending",
        "com.google.android.gms",
        "com.google.android.gsf"
    )
    val excludedKeywords: Collection<String> = setOf("launcher", "inputmethod", "keyboard")
}
