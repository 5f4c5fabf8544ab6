/*
 * Robolectric tests of BillingManager together with the screens that read it: the VIP purchase
 * screen, the splash fragment and the temporary-VIP screen that earns credits from an ad. Work
 * passes through the billing worker thread, the client's thread and the main looper, so settle
 * pumps all of them before each assertion. tearDown empties the purchase store and queries again
 * so the singleton ends unpaid for the next test. The events list gathers what callbacks and
 * listeners report, so a single string comparison checks both their order and their count.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralledex.freebooster.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.widget.TextView;

import app.ads.BillingAdGate;
import app.notification2.NotificationRepository;
import app.privacy.ui.SplashFragment;

import net.garvovio.notification.core.ui.main.HistoryActivity;
import net.garvovio.notification.core.ui.setting.vip.TemporaryVIPActivity;
import net.garvovio.notification.core.ui.setting.vip.VIPActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Billing over the stand-in client: unpaid unless the test itself sets a purchase. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * A new list for every test instance; it is compared through toString, e.g. "[ad-free true,
     * loaded]".
     */
    private final List<String> events = new ArrayList<>();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        BillingClientImpl.clearStore();
        BillingManager.INSTANCE.queryPurchases();
        settle();
    }

    /** Lets the billing worker and the client's thread finish, and the main looper run their posts. */
    private void settle() {
        // Fifty rounds of idling both loopers with 10 ms sleeps, about half a second, because a
        // post from one thread can queue more work on the other.
        for (int i = 0; i < 50; i++) {
            shadowOf(BillingThreads.workerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interruption is wrapped in an AssertionError because settle declares no
                // checked exceptions and tearDown also calls it.
                throw new AssertionError(e);
            }
        }
    }

    private BillingManager.PurchaseCallback recorder() {
        return new BillingManager.PurchaseCallback() {
            @Override
            public void onPurchased(SkuDetails sku) {
                events.add("details " + sku.getSku());
            }

            @Override
            public void onError() {
                events.add("error");
            }
        };
    }

    @Test
    public void unpaidAndTheCancelledFlowKeepsItUnpaid() throws Exception {
        BillingManager billing = BillingManager.INSTANCE;
        // The store holds no details for this sku yet, so the callback must report onError and
        // never onPurchased.
        billing.querySkuDetails("sku_monthly_1", recorder());
        settle();
        assertEquals("[error]", events.toString());
        assertFalse(billing.isAdFree());
        // allows(1) is false while unpaid; the next test shows it turning true after a purchase.
        assertFalse(new BillingAdGate().allows(1));

        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        settle();
        // With no lifetime details fetched, the price is shown as dashes.
        assertEquals("Lifetime: --", text(vip, R.id.tv_once));
        assertEquals(vip.getString(R.string._history_vip_error), text(vip, R.id.tv_vip_status));

        // the lifetime tap fetches the details the store now offers and starts the flow
        BillingClientImpl.addSkuDetails(new SkuDetails(
                "{\"productId\":\"sku_lifetime\",\"type\":\"inapp\",\"price\":\"$4.99\"}"));
        // Details added after the screen opened must be fetched by the click itself, which the
        // lifetimeSku assertion checks.
        vip.findViewById(R.id.ll_lifetime).performClick();
        settle();
        assertEquals("sku_lifetime", vip.lifetimeSku.getSku());
        // No activity is started and the status keeps the error text, since no purchase is made.
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertFalse(billing.isAdFree());
        assertEquals(vip.getString(R.string._history_vip_error), text(vip, R.id.tv_vip_status));
    }

    @Test
    public void aPurchaseMakesItAdFreeAndTheSplashShort() throws Exception {
        BillingManager billing = BillingManager.INSTANCE;
        // The listener must fire once, with true, when the query finds the purchase; any repeat
        // would add a second entry.
        billing.addListener(adFree -> events.add("ad-free " + adFree));
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        settle();
        BillingClientImpl.addPurchase("inapp", new Purchase(
                "{\"productId\":\"sku_lifetime\",\"purchaseState\":0}", ""));
        billing.queryPurchases();
        settle();
        assertEquals("[ad-free true]", events.toString());
        assertTrue(billing.isAdFree());
        assertTrue(new BillingAdGate().allows(1));
        assertEquals(vip.getString(R.string._history_vip_now), text(vip, R.id.tv_vip_status));
        // The purchase also opens a dialog, and its positive button is what finishes the screen.
        assertTrue(vip.dialog.isShowing());
        // OK closes the history screens and reopens the history
        vip.dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.isFinishing());
        // The repository may name the history screen class; when it is null, HistoryActivity is
        // the expected target.
        Class<?> history = NotificationRepository.InstanceHolder.instance.activityClass;
        assertEquals((history == null ? HistoryActivity.class : history).getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SplashFragment splash = SplashFragment.newInstance(R.mipmap.ic_launcher_boost, R.string.app_name);
        splash.listener = new SplashFragment.SplashListener() {
            @Override
            public void onLoadingComplete() {
                events.add("loaded");
            }

            @Override
            public void onDelayFinished() {
            }
        };
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, splash).commitNow();
        // An ad-free user sees the VIP badge on the splash.
        assertEquals(View.VISIBLE, splash.getView().findViewById(R.id.iv_vip).getVisibility());
        // Within 1100 ms of virtual time the splash must report onLoadingComplete, and no second
        // ad-free entry may appear before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("[ad-free true, loaded]", events.toString());
    }

    @Test
    public void temporaryVipWithNoFillShowsTheErrorAndKeepsTheCredits() {
        // The current count is read rather than assumed to be zero, because the BillingManager
        // singleton is shared across tests.
        long credits = BillingManager.INSTANCE.getRemoveAdCount();
        TemporaryVIPActivity activity = Robolectric.buildActivity(TemporaryVIPActivity.class).setup().get();
        assertEquals(String.valueOf(credits), text(activity, R.id.tv_count));

        activity.toWatch(null);
        // the ad config is read on a background thread, then the chain runs on the main looper
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Each round advances 100 ms of virtual time and sleeps 10 ms of real time, for at
            // most 200 rounds, until any toast appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // With no fill, the screen shows its error toast, clears loading and leaves both the
        // stored and the displayed count unchanged.
        assertEquals(activity.getString(R.string._history_temp_vip_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loading);
        assertEquals(credits, BillingManager.INSTANCE.getRemoveAdCount());
        assertEquals(String.valueOf(credits), text(activity, R.id.tv_count));
    }
}
