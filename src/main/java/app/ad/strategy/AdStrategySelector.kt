/*
 * Chooses one strategy at construction and forwards both load callbacks to it. Type 4 gives a
 * plain PriorityAdStrategy; any other type gives a TimeoutAdStrategy, whose delay timer starts as
 * soon as it is built.
 */
package app.ad.strategy

import ad.loader.Loadable
import ad.model.Ad2
import ad.model.AdLoadError
import app.ads.listener.AdLifecycleListener

class AdStrategySelector(
    private val count: Int,
    private val type: Int,
    private val delay: Long,
    private val listener: AdLifecycleListener<Ad2>
) : AdStrategy {
    val strategy: PriorityAdStrategy = if (type == 4) { //策略
        PriorityAdStrategy(count, listener)
    } else {
        TimeoutAdStrategy(count, delay, listener)
    }

    override fun onAdLoaded(controller: Loadable, ad: Ad2) {
        strategy.onAdLoaded(controller, ad)
    }

    override fun onAdFailed(controller: Loadable, adError: AdLoadError<Ad2>) {
        strategy.onAdFailed(controller, adError)
    }
}
