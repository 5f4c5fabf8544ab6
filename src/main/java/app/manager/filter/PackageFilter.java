package app.manager.filter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import l.b.k.k_2;

/**
 * Rejects this app and system apps unless the matching include flag is set.
 */
public class PackageFilter implements PackageMatcher {
    public final boolean includeSelf;
    public final boolean includeSystem;

    public PackageFilter(PackageScanner scanner, boolean includeSelf, boolean includeSystem) {
        this.includeSelf = includeSelf;
        this.includeSystem = includeSystem;
    }

    @Override
    public boolean accept(String packageName, PackageInfo packageInfo) {
        if (!includeSelf && TextUtils.equals(packageName, k_2.i.t.getPackageName())) {
            return false;
        }

        // FLAG_SYSTEM is bit value 1, so comparing with 1 tests that bit.
        if (!includeSystem && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
            return false;
        }

        return true;
    }
}
