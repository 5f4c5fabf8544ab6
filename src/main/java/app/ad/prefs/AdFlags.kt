/*
 * A process-wide mutable switch, false until some caller sets it.
 */
package app.ad.prefs

object AdFlags {
    @JvmField
    var enabled: Boolean = false
}
