/*
 * Shared (Boolean) -> Unit callback that ignores its result, for callers needing none.
 */
package app.ads

object NoOpCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
