/*
 * Turns rating dialog actions into analytics events and a saved rating flag.
 */
package app.ads

import app.analytics.AnalyticsTracker
import app.rating.RatingDialog
import com.ralledex.freebooster.AppUtils

class RatingDialogListener : RatingDialog.RatingListener {
    override fun onRatingStarClicked() {
        AnalyticsTracker.getInstance().logEvent("rating_cancel", null)
        // Star click and cancel both save flag 1; only feedback saves 2.
        AppUtils.saveRatingFlag(1)
    }

    override fun onFeedbackClicked() {
        AnalyticsTracker.getInstance().logEvent("rating_ok", null)
        AppUtils.saveRatingFlag(2)
    }

    override fun onCancelClicked() {
        AnalyticsTracker.getInstance().logEvent("rating_later", null)
        AppUtils.saveRatingFlag(1)
    }

    /**
     * Dismissal neither logs an event nor changes the flag.
     */
    override fun onDismiss() {
    }

    override fun onShown() {
        AnalyticsTracker.getInstance().logEvent("rating_pv", null)
    }
}
