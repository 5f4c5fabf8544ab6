/*
 * Decides the AdManager gate from billing state; ad-free users always get true.
 */
package app.ads

import app.billing.BillingManager

/**
 * 广告拦截门禁
 */
class BillingAdGate : AdManager.AdGate {
    override fun allows(adType: Int): Boolean {
        if (BillingManager.INSTANCE.isAdFree()) {
            return true
        }
        // Only ad type 3 uses credits, and each true answer here consumes one.
        if (BillingManager.INSTANCE.hasRemoveAdCredits() && adType == 3) {
            BillingManager.INSTANCE.consumeRemoveAdCount()
            return true
        }
        return false
    }
}
