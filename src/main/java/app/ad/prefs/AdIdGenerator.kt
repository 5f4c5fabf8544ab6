/*
 * Shares one process-wide AtomicLong counter, starting at 1, across threads.
 */
package app.ad.prefs

import java.util.concurrent.atomic.AtomicLong

object AdIdGenerator {
    val counter = AtomicLong(1)
}
