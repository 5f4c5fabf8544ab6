// Stand-in for the Google advertising-id client (com.google.android.gms.ads.identifier.AdvertisingIdClient):
// no Google Play services are on the host, so the lookup fails the way it does on a device without them.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Always throws; the library returns an id when Play services are present.
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
