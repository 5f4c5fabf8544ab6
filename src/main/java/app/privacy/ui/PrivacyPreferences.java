/*
 * Lazy singleton over the private SharedPreferences file privacy_preferences. getInstance is
 * synchronized, so concurrent first calls still create one instance. It reads AppUtils.appContext,
 * which must be set before the first call.
 */
package app.privacy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import com.ralledex.freebooster.AppUtils;

/**
 * Holds the privacy page's preferences; KEY_NEED_PRIVACY (default true) says consent is pending.
 */
public final class PrivacyPreferences {
    private static PrivacyPreferences instance;

    public final SharedPreferences preferences;

    private PrivacyPreferences(Context context) {
        preferences = context.getSharedPreferences("privacy_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PrivacyPreferences getInstance() {
        if (instance == null) {
            instance = new PrivacyPreferences(AppUtils.appContext);
        }
        return instance;
    }
}
