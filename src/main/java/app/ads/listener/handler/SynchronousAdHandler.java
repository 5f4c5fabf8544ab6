/*
 * Reports the load outcome straight to the callback, with no timer. The completed flag is shared
 * by success and error, so the callback receives at most one of onAdLoaded and onAdFailed. The
 * requested flag forwards only the first request to the config listener. The result itself goes
 * only to the callback, which must be set before either result arrives.
 */
package app.ads.listener.handler;

import ad.loader.Loadable;
import ad.model.AdLoadError;
import ad.model.Ad2;
import ad.request.BaseAdRequest;
import app.ad.strategy.AdRequestListener;

public class SynchronousAdHandler extends AbstractAdHandler {

    public AdRequestListener callback;

    public boolean requested = false;

    public boolean completed = false;

    public  SynchronousAdHandler(Loadable slot, BaseAdRequest config) {
        super(slot, config);
    }

    @Override
    public void setCallback(AdRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoadSuccess(Ad2 ad) {
        if (!completed) {
            completed = true;
            this.callback.onAdLoaded(slot,ad);
        }
    }

    @Override
    public void onAdRequest(Ad2 ad) {
        if (!requested) {
            requested = true;
            super.onAdRequest(ad);
        }
    }

    @Override
    public void onError(AdLoadError error) {
        if (!completed) {
            completed = true;
            this.callback.onAdFailed(slot,error);
        }
    }

}
