/*
 * Orders AppInfo rows. An entry in category ":System" sorts before ordinary apps, and the ":User"
 * entry sorts after apps flagged systemApp but before the rest. Any other pair sorts by label with
 * a Chinese-locale Collator.
 */
package app.icon;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AppInfoComparator implements Comparator {

    public final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Object lhs, Object rhs) {
        AppInfo app1 = (AppInfo) lhs;
        AppInfo app2 = (AppInfo) rhs;
        if (TextUtils.equals(app1.category, ":System")) {
            return -1;
        }

        if (TextUtils.equals(app1.category, ":User")) {
            // Example: if app1 is the ":User" entry and app2 is a system app, this returns 1,
            // which puts app2 first.
            return app2.systemApp ? 1 : -1;
        }
        if (TextUtils.equals(app2.category, ":System")) {
            return 1;
        }
        if (TextUtils.equals(app2.category, ":User")) {
            return app1.systemApp ? -1 : 1;
        }

        if (collator.compare(app1.label, app2.label) > 0) {
            return 1;
        }
        if (collator.compare(app1.label, app2.label) < 0) {
            return -1;
        }

        return 0;
    }
}
