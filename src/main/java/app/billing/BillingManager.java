package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import b.c.a.a.d;
import b.c.a.a.e;
import b.c.a.a.h;
import b.c.a.a.i;
import b.c.a.a.j_2;
import b.c.a.a.l_2;
import b.c.a.a.m_2;
import b.c.a.a.n_2;
import b.c.a.a.o_2;
import b.c.a.a.p_2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import l.b.k.k_2;

public class BillingManager {
    public static final BillingManager INSTANCE = new BillingManager();

    public b.c.a.a.b_2 billingClient;

    public SharedPreferences prefs;

    public Map<String, String> skuTypes;
    public i setupListener;
    public boolean serviceConnected;
    public boolean adFreePurchased;

    public static final String K_KEY_REMOVE_AD_COUNT = "ket_remove_ad_count";
    public boolean adFreeOverride = false;

    public interface AdFreeListener {
        void onAdFreeChanged(boolean adFree);
    }

    public final List<AdFreeListener> listeners = new ArrayList<>();

    public BillingManager() {
        skuTypes = new HashMap<>();

        Context context = k_2.i.t;

        n_2 purList = new n_2() {
            @Override
            public void a(b.c.a.a.k_2 billingResult, List<m_2> list) {
                Log.d("purchases", "on result");
                queryPurchases();
            }
        };

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingClientImpl(context, 0, 0, true, purList);
        prefs = k_2.i.t.getSharedPreferences("sp_billing_info", Context.MODE_PRIVATE);
        adFreePurchased = prefs.getBoolean(null, false);
        skuTypes.put("sku_lifetime", "inapp");
        skuTypes.put("sku_monthly_1", "subs");

        setupListener = new i() {
            @Override
            public void a(b.c.a.a.k_2 billingResult) {
                int responseCode = billingResult.a;
                if (responseCode == 0) {
                    serviceConnected = true;
                    queryPurchases();
                }
            }
        };
        billingClient.a(setupListener);
    }

    public void launchBillingFlow(Activity activity, o_2 skuDetails) {
        if (activity == null || skuDetails == null) {
            return;
        }
        j_2 billingParams = new j_2();
        billingParams.a = skuDetails;
        billingParams.b = null;
        billingParams.c = null;
        billingParams.d = null;
        billingParams.e = false;
        billingParams.f = 0;
        billingParams.g = null;

        BillingClientImpl client = (BillingClientImpl) this.billingClient;
        if (!client.a()) {
            client.a(l_2.k);
            return;
        }
        o_2 details = billingParams.a;
        String skuType = details == null ? null : details.b.optString("type");
        String sku = details == null ? null : details.a();
        boolean hasRewardToken = details != null && details.b.has("rewardToken");
        if (sku == null) {
            b.c.a.c.a.b("BillingClient", "Please fix the input params. SKU can't be null.");
            client.a(l_2.h);
            return;
        }
        if (skuType == null) {
            b.c.a.c.a.b("BillingClient", "Please fix the input params. SkuType can't be null.");
            client.a(l_2.i);
            return;
        }
        if (skuType.equals("subs") && !client.j) {
            b.c.a.c.a.b("BillingClient", "Current client doesn't support subscriptions.");
            client.a(l_2.m);
            return;
        }
        boolean hasOldSku = billingParams.b != null;
        if (hasOldSku && !client.k) {
            b.c.a.c.a.b("BillingClient", "Current client doesn't support subscriptions update.");
            client.a(l_2.n);
            return;
        }
        boolean hasExtraParams = billingParams.e || billingParams.d != null
                || billingParams.g != null || billingParams.f != 0;
        if (hasExtraParams && !client.l) {
            b.c.a.c.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
            client.a(l_2.f);
            return;
        }
        if (hasRewardToken && !client.l) {
            b.c.a.c.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
            client.a(l_2.f);
            return;
        }
        b.c.a.c.a.a("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);

        // Request the buy intent from the billing service, then start it through the proxy activity
        Future<?> future;
        if (client.l) {
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", client.b_4);
            if (billingParams.f != 0) {
                extras.putInt("prorationMode", billingParams.f);
            }
            if (!TextUtils.isEmpty(billingParams.d)) {
                extras.putString("accountId", billingParams.d);
            }
            if (billingParams.e) {
                extras.putBoolean("vr", true);
            }
            if (!TextUtils.isEmpty(billingParams.b)) {
                extras.putStringArrayList("skusToReplace",
                        new ArrayList<>(Arrays.asList(new String[]{billingParams.b})));
            }
            if (!TextUtils.isEmpty(billingParams.c)) {
                extras.putString("oldSkuPurchaseToken", billingParams.c);
            }
            if (!TextUtils.isEmpty(billingParams.g)) {
                extras.putString("developerId", billingParams.g);
            }
            if (client.n && client.p) {
                extras.putBoolean("enablePendingPurchases", true);
            }
            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                extras.putString("skuDetailsToken", details.b.optString("skuDetailsToken"));
            }
            if (hasRewardToken) {
                extras.putString("rewardToken", details.b.optString("rewardToken"));
                if (client.f != 0) {
                    extras.putInt("childDirected", client.f);
                }
                if (client.g != 0) {
                    extras.putInt("underAgeOfConsent", client.g);
                }
            }
            int apiVersion = client.n ? 9 : billingParams.e ? 7 : 6;
            future = client.a(new b.c.a.a.f(client, apiVersion, sku, skuType, extras), 5000L, null);
        } else {
            future = hasOldSku ? client.a(new b.c.a.a.g(client, billingParams, sku), 5000L, null)
                    : client.a(new h(client, sku, skuType), 5000L, null);
        }
        try {
            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int responseCode = b.c.a.c.a.b(buyIntentBundle, "BillingClient");
            String debugMessage = b.c.a.c.a.a(buyIntentBundle, "BillingClient");
            if (responseCode != 0) {
                b.c.a.c.a.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                b.c.a.a.k_2.b_2 resultBuilder = b.c.a.a.k_2.a();
                resultBuilder.a = responseCode;
                resultBuilder.b = debugMessage;
                client.a(resultBuilder.a());
                return;
            }
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("result_receiver", client.r);
            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
        } catch (TimeoutException | CancellationException ex) {
            b.c.a.c.a.b("BillingClient",
                    "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            client.a(l_2.l);
        } catch (Exception ex) {
            b.c.a.c.a.b("BillingClient",
                    "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            client.a(l_2.k);
        }
    }

    public synchronized long getRemoveAdCount() {
        return prefs.getLong(K_KEY_REMOVE_AD_COUNT, 0L);
    }

    public boolean hasRemoveAdCredits() {
        return getRemoveAdCount() > 0;
    }

    public boolean isAdFree() {
        return adFreeOverride || adFreePurchased;
    }

    public synchronized void addRemoveAdCount(long count) {
        long cur = getRemoveAdCount();
        prefs.edit().putLong(K_KEY_REMOVE_AD_COUNT, count + cur).apply();
    }

    public synchronized void consumeRemoveAdCount() {
        if (adFreeOverride || adFreePurchased) {
            return;
        }
        long cur = getRemoveAdCount();
        if (cur == 0) {
            return;
        }
        prefs.edit().putLong(K_KEY_REMOVE_AD_COUNT, cur - 1).apply();
    }

    public interface PurchaseCallback {
        void onPurchased(o_2 sku);
        void onError();
    }

    public void querySkuDetails(String sku, PurchaseCallback callback) {
        if (TextUtils.isEmpty(sku) || callback == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(sku);

        ArrayList<String> skusWithSkuDetails = new ArrayList<>(skuList);
        String skuType = skuTypes.get(sku);
        b.c.a.a.b_2 billingClient = this.billingClient;
        p_2 listener = new p_2() {
            @Override
            public void a(b.c.a.a.k_2 billingResult, List<o_2> skuDetailsList) {
                if (skuDetailsList != null) {
                    for (o_2 skuDetails: skuDetailsList) {
                        callback.onPurchased(skuDetails);
                        return;
                    }
                }

                // sku not found
                callback.onError();
            }
        };
        BillingClientImpl t = (BillingClientImpl) (billingClient);
        if (!t.a()) {
            listener.a(l_2.k, null);
        } else if (TextUtils.isEmpty(skuType)) {
            b.c.a.c.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.a(l_2.e, null);
        } else if (t.a(new d(t, skuType , skusWithSkuDetails, listener), 30000L,
                new e(listener))
                == null) {
            int code = t.a_5;
            listener.a((code == 0 || code == 3) ? l_2.k : l_2.g, null);
        }
    }

    public void addListener(AdFreeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(AdFreeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public final void notifyListeners() {
        synchronized (listeners) {
            for (AdFreeListener listener: listeners) {
                boolean adFree = adFreePurchased;
                Runnable notifyTask = new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdFreeChanged(adFree);
                    }
                };
                BillingThreads.mainHandler.post(notifyTask);
            }
        }
    }

    public void queryPurchases() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (!serviceConnected) {
                    return;
                }
                try {
                    m_2.a pr = billingClient.a("subs");
                    m_2.a pr1 = billingClient.a("inapp");
                    if (pr1.b.a == 0 && pr.b.a == 0) {
                        boolean adFree = false;
                        List<m_2> adsFreeList = pr.a;
                        for (m_2 p: adsFreeList) {
                            boolean ads = p.c.optInt("purchaseState", 1) != 4;
                            if (ads) {
                                adFree = true;
                                break;
                            }
                        }

                        List<m_2> lst2 = pr1.a;
                        for (m_2 p: lst2) {
                            boolean ads = p.c.optInt("purchaseState", 1) != 4;
                            if (ads) {
                                adFree = true;
                                break;
                            }
                        }

                        if (adFreePurchased != adFree) {
                            prefs.edit().putBoolean(null, adFree).apply();
                            adFreePurchased = adFree;
                            notifyListeners();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        BillingThreads.workerHandler.post(task);
    }
}
