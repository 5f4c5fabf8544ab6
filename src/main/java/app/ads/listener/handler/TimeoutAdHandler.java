/*
 * Adds a deadline to the load. The first request posts a TimeoutTask on the main looper, delayed
 * by config.timeOut milliseconds, and a load success or error cancels it before reporting to the
 * callback. If the task runs first, it raises an error with code -1 and message "Timeout" through
 * onError, so the callback sees an ordinary failure. For example, with a timeOut of 3000, no
 * result within three seconds yields that failure.
 */
package app.ads.listener.handler;

import android.os.Handler;
import android.os.Looper;

import ad.loader.Loadable;
import ad.model.AdLoadError;
import ad.model.Ad2;
import ad.request.BaseAdRequest;
import app.ad.strategy.AdRequestListener;

public class TimeoutAdHandler extends AbstractAdHandler {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public AdRequestListener callback;

    public boolean failed, completed;

    public Runnable timeoutTask;

    public TimeoutAdHandler(Loadable loadable, BaseAdRequest adRequest) {
        super(loadable, adRequest);
    }

    @Override
    public void setCallback(AdRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoadSuccess(Ad2 ad) {
        if (!completed) {
            completed = true;
            MAIN_HANDLER.removeCallbacks(timeoutTask);

            this.callback.onAdLoaded(slot, ad);

        }
    }

    @Override
    public synchronized void onAdRequest(Ad2 ad) {
        super.onAdRequest(ad);
        if (null == timeoutTask) {
            timeoutTask = new TimeoutTask(ad);
            MAIN_HANDLER.postDelayed(timeoutTask, config.timeOut);
        }
    }

    @Override
    public void onError(AdLoadError error) {
        if (!completed && !failed) {
            failed = true;
            MAIN_HANDLER.removeCallbacks(timeoutTask);

            callback.onAdFailed(slot, error);

        }
    }

    public class TimeoutTask implements Runnable {

        public Ad2 pendingAd;

        public TimeoutTask(Ad2 ad) {
            pendingAd = ad;
        }

        @Override
        public void run() {
            if (!completed && !failed) {
                TimeoutAdHandler.this.onError(AdLoadError.Companion.create(pendingAd, -1, "Timeout"));
            }
        }
    }

}
