/*
 * Robolectric tests of the interstitial chain for placement 100008, started through
 * AppUtils.interstitialLoader. setUp rebuilds the AdManager config before every test because the
 * manager is a process-wide singleton. runChain executes the chain, pumps the main looper until
 * the Recorder hears an error, and then lets the per-request timeouts run out. The tests cover a
 * chain in which every platform fails, a strategy that hands over a late ad once its timer has
 * passed, and two ways the chain is refused before any request: an ad-free subscription and a
 * remove-ad credit.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.model.Ad2;
import ad.model.AdLoadError;
import ad.model.AdModel;
import ad.model.InterstitialAd2;
import ad.request.InterstitialRequest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import app.ad.listener.DefaultAdListener;
import app.ad.strategy.AdStrategySelector;
import app.ads.loader.AdMobAdLoader;
import app.billing.BillingManager;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import com.ralledex.freebooster.AppUtils;

/** The interstitial chain of the start screen (placement 100008) under MainApp, on the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {

    /**
     * MainApp sets the ad config once per process, and other tests of this JVM replace it: put back
     * the one MainApp builds.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.AdConfig config = new AdManager.AdConfig();
        config.setAppId(app.getPackageName());
        config.setInterstitialHandler(new InterstitialAdAnalytics());
        config.setNativeHandler(new NativeAdAnalytics());
        // The billing gate goes into the config here, and it is what the two billing tests rely on
        // to refuse the chain with "Has VipPlugin.".
        config.setGate(new BillingAdGate());
        AdManager.Companion.getInstance().setConfig(config);
        // The app id is set on the manager as well as in the config, and both come from the
        // package name.
        AdManager.Companion.getInstance().setAppId(config.getAppId());
    }

    /** What a caller of the ad facade hears: the platforms requested, the errors, the loads. */
    static class Recorder extends DefaultAdListener {
        /**
         * Platform ids are kept in request order, so the first test can demand exactly 2001 and
         * then 2002.
         */
        final List<Integer> requests = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        /**
         * Counts onAdLoaded calls; every test here expects it to stay 0.
         */
        int loaded;

        @Override
        public void onAdRequested(InterstitialAd2 ad) {
            requests.add(ad.getPlatformId());
        }

        @Override
        public void onAdLoaded(InterstitialAd2 ad) {
            loaded++;
        }

        @Override
        public void onError(AdLoadError<? extends Ad2> error) {
            errors.add(error.getErrorMsg());
        }
    }

    /** What a chain's caller hears: onLoaded brings the loaded ad. */
    @SuppressWarnings("rawtypes")
    static class LoadedSteps implements app.ads.listener.InterstitialAdListener {
        /**
         * The ad step of each ad delivered through onLoaded, in arrival order.
         */
        final List<Integer> steps = new ArrayList<>();

        @Override public void onLoaded(Ad2 ad) { steps.add(ad.getAdStep()); }
        @Override public void onReady() {}
        @Override public void onShown(Ad2 ad) {}
        @Override public void onError(AdLoadError error) {}
        @Override public void onClicked(Ad2 ad) {}
        @Override public void onClosed(Ad2 ad) {}
        @Override public void onRequested(Ad2 ad) {}
    }

    /** Starts the chain of 100008 as StartActivity does and lets it run to its end. */
    private static Recorder runChain() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // execute only starts the chain; its callbacks arrive as the main looper is idled below.
        AppUtils.interstitialLoader(activity, "100008", recorder).execute();
        // the config is read on a background thread; it and each "no fill" arrive on the main looper
        for (int i = 0; i < 250 && recorder.errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the per-request timeouts pass too, and must add nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return recorder;
    }

    @Test
    public void chainFallsThroughBothStandInsWithOneFailure() throws Exception {
        Recorder recorder = runChain();

        assertEquals(List.of(2001, 2002), recorder.requests);
        // One aggregated error for the whole chain, not one per failing platform.
        assertEquals(List.of("All Failure"), recorder.errors);
        assertEquals(0, recorder.loaded);
        // the analytics handler logs each request, and no load
        List<String> events = new ArrayList<>();
        // ShadowLog captures what the analytics handler logs. Each request logs one event, so two
        // requests give a frequency of 2, and no load event may appear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        assertEquals(2, Collections.frequency(events, "logEvent ad_request_100008"));
        assertFalse(events.contains("logEvent ad_loaded_100008"));
    }

    /** Load method 2: once its timer has passed with no ad, the next ad that loads is the chain's, whatever its rank. */
    @Test
    @SuppressWarnings("unchecked")
    public void strategyPastItsTimeoutReturnsTheNextAdThatLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadedSteps heard = new LoadedSteps();
        AdStrategySelector strategy = new AdStrategySelector(2, 2, 3000, heard);
        AdModel second = new AdModel("2", 1, 2, 3, 2002, "100008", "", "");
        AdMobAdLoader secondLoader = new AdMobAdLoader(new InterstitialRequest(activity, 3000, second, heard));

        // the timer passes before any ad; the top-ranked platform never answers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Nothing idles the looper after this call, so the assertion only passes if onAdLoaded
        // delivers the ad to the listener synchronously.
        strategy.onAdLoaded(secondLoader, second);

        assertEquals(List.of(1), heard.steps);
    }

    @Test
    public void adFreeUserGetsNoAdAndSpendsNoCredit() throws Exception {
        BillingManager billing = BillingManager.INSTANCE;
        // The subscription purchase is put into the test client's store. queryPurchases reads it
        // asynchronously, so the loop polls isAdFree for up to about 5 s.
        BillingClientImpl.addPurchase("subs", new Purchase("{\"productId\":\"sku_monthly_1\",\"purchaseState\":0}", ""));
        try {
            billing.queryPurchases();
            for (int i = 0; i < 250 && !billing.isAdFree(); i++) {
                Thread.sleep(20);
            }
            // One credit is added so the test can show that the subscription path leaves credits
            // alone: the count must still be 1 after the chain.
            billing.addRemoveAdCount(1);

            Recorder recorder = runChain();

            assertEquals(List.of("Has VipPlugin."), recorder.errors);
            assertTrue(recorder.requests.isEmpty());
            assertEquals(1, billing.getRemoveAdCount());
        } finally {
            BillingClientImpl.clearStore();
            billing.queryPurchases();
            for (int i = 0; i < 250 && billing.isAdFree(); i++) {
                Thread.sleep(20);
            }
            billing.consumeRemoveAdCount();
        }
    }

    @Test
    public void interstitialChainSpendsOneRemoveAdCredit() throws Exception {
        BillingManager billing = BillingManager.INSTANCE;
        // Two credits go in and one must remain, so the refused chain spends exactly one credit
        // and reports the same error as for a subscriber.
        billing.addRemoveAdCount(2);

        Recorder recorder = runChain();

        assertEquals(List.of("Has VipPlugin."), recorder.errors);
        assertTrue(recorder.requests.isEmpty());
        assertEquals(1, billing.getRemoveAdCount());
        // The leftover credit is consumed so it doesn't carry into other tests that share the
        // BillingManager singleton.
        billing.consumeRemoveAdCount();
    }
}
