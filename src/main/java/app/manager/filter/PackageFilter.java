/*
 * Decides whether an installed package passes. It rejects the app's own package unless includeSelf
 * is set, and rejects system packages unless includeSystem is set.
 */
package app.manager.filter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ralledex.freebooster.AppUtils;

public class PackageFilter implements PackageMatcher {
    public final boolean includeSelf;
    public final boolean includeSystem;

    public PackageFilter(PackageScanner scanner, boolean includeSelf, boolean includeSystem) {
        this.includeSelf = includeSelf;
        this.includeSystem = includeSystem;
    }

    @Override
    public boolean accept(String packageName, PackageInfo packageInfo) {
        if (!includeSelf && TextUtils.equals(packageName, AppUtils.appContext.getPackageName())) {
            return false;
        }

        // Any package whose application flags carry FLAG_SYSTEM counts as system, including
        // updated system apps, which keep that flag.
        if (!includeSystem && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            return false;
        }

        return true;
    }
}
