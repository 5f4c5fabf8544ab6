/*
 * Turns each event into a line of the form tag ==> event, adding # and the ad when one is given.
 * The line is written at verbose level under the AdLog tag only while AdFlags.enabled is set. The
 * boolean picks the prefix: ChainedAdHandler passes true for the Src tag, and CompositeAdListener
 * passes false for the Dest tag.
 */
package app.ads.listener.logging;

import android.util.Log;

import ad.core.ViewContainer;
import ad.model.AdLoadError;
import ad.model.Ad2;
import ad.model.RewardedAd2;
import app.ad.prefs.AdFlags;
import app.ads.listener.api.AdEventListener;

/**
 * Logs every listener event under the "AdLog" tag when logging is enabled.
 */
public class LoggingAdListener implements AdEventListener {

    public final String tag;

    public LoggingAdListener(boolean sourceTagPrefix) {
        this.tag = sourceTagPrefix ? "AdListenerLog::Src" : "AdListenerLog::Dest";
    }

    @Override
    public void onReady() {
        log(null, "onAdChainStart");
    }

    @Override
    public void onAdClick(Ad2 ad) {
        log(ad, "onAdClick");
    }

    @Override
    public void onAdLoadSuccess(Ad2 ad) {
        log(ad, "onAdLoadSuccess");
    }

    @Override
    public void onAdClosed(Ad2 ad) {
        log(ad, "onAdClosed");
    }

    @Override
    public void onAdRequest(Ad2 ad) {
        log(ad, "onAdRequest");
    }

    @Override
    public void onAddSpaceToAdLayout(ViewContainer adLayout) {
        log(null, "onAddSpaceToAdLayout");
    }

    @Override
    public void onError(AdLoadError error) {
        // Errors carry no ad, so the error's own text is appended to the event name instead.
        log(null, "onAdLoadFailure " + error.toString());
    }

    @Override
    public void onAdShow(Ad2 ad) {
        log(ad, "onAdShow");
    }

    @Override
    public void onReward(RewardedAd2 ad, Object payload) {
        log(ad, "onRewarded");
    }

    /**
     * Example: with the Dest prefix and a click on an ad, the message is AdListenerLog::Dest ==>
     * onAdClick # followed by the ad's toString. The string is built before the enabled flag is
     * checked.
     */
    public final void log(Ad2 ad, String method) {
        String message;
        if (ad == null) {
            message = String.format("%s ==> %s", tag, method);
        } else {
            message = String.format("%s ==> %s # %s", tag, method, ad);
        }
        if (AdFlags.enabled && message != null) {
            Log.v("AdLog", message);
        }
    }
}
