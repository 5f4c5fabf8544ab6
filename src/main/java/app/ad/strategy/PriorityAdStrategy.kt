/*
 * Reports one result from several loaders: the lowest adStep wins once every lower step has failed
 * or the timeout has passed. Failures move nextPriority past failed steps, releasing a cached ad
 * that matches it, and reaching maxFailures failures reports one "All Failure" error. The done
 * flag, also set by destroy, makes later callbacks no-ops.
 */
package app.ad.strategy

import ad.loader.Loadable
import ad.model.Ad2
import ad.model.AdLoadError
import app.ads.listener.AdLifecycleListener

open class PriorityAdStrategy(
    private val maxFailures: Int,
    private val listener: AdLifecycleListener<Ad2>
) : AdStrategy {

    private var failCount = 0
    private var nextPriority = 0
    private val seenPriorities = ArrayList<Int>()

    protected var bestAd: Ad2? = null
    private var bestPriority = Int.MAX_VALUE
    private var timedOut = false
    private var done = false

    override fun onAdLoaded(controller: Loadable, ad: Ad2) {
        if (done) return
        val priority = ad.adStep
        // Equal or worse steps are ignored, so the first ad loaded at a given step stays cached.
        if (priority < bestPriority) {
            bestPriority = priority
            bestAd = ad
            // 最优或超时 -> 成功返回
            if (timedOut || priority == nextPriority) {
                done = true
                listener.onLoaded(ad)
            }
        }
    }

    override fun onAdFailed(controller: Loadable, adError: AdLoadError<Ad2>) {
        if (done) return
        val failedPriority = controller.adStep
        // Example with step 2 cached: step 1 fails, 0 is not in the list, so nextPriority stays 0;
        // step 0 fails, the loop skips 0 and 1 and stops at 2, which matches the cached ad and
        // returns it.
        seenPriorities.add(failedPriority)
        // 跳过所有已失败优先级，找到下一个待命优先级
        while (seenPriorities.contains(nextPriority)) {
            nextPriority++
        }
        failCount++
        if (failCount == maxFailures) {
            done = true
            listener.onError(AdLoadError.create(adError.target,-1,"All Failure"))
        } else {
            // 当前缓存广告优先级恰好 == nextPriority -> 成功返回
            val best = bestAd
            if (best != null && best.adStep == nextPriority) {
                done = true
                listener.onLoaded(best)
            }
        }
    }

    /** Silences the strategy, so no result of a destroyed chain reaches the listener. */
    fun destroy() {
        done = true
    }

    open fun onTimeout() {
        timedOut = true
        if (done) return
        // 有缓存直接回调，无缓存继续等待真实回调
        val best = bestAd
        if (best != null) {
            done = true
            listener.onLoaded(best)
        }
    }
}
