/*
 * Process-wide singleton over the package manager. queryPackages walks every installed package
 * once and keeps those the matcher accepts, keyed by package name in the order the package manager
 * lists them. addListener pairs each visitor with its matcher in two parallel lists. On first use
 * it registers one receiver for package removals on the application context, and each later
 * removal is offered to every matcher and passed to its visitor. The instance lock guards both
 * lists, and the receiver takes it too.
 */
package app.manager.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ralledex.freebooster.AppUtils;

/**
 * Lists the installed packages that a matcher accepts, and tells visitors about removed packages.
 */
public class PackageScanner {
    /**
     * Created lazily by getInstance under the class lock, so concurrent first calls share one
     * instance.
     */
    private static PackageScanner instance;

    private final List<PackageVisitor> visitors = new ArrayList<>();
    private final List<PackageMatcher> matchers = new ArrayList<>();
    private BroadcastReceiver removedReceiver;

    public static synchronized PackageScanner getInstance() {
        if (instance == null) {
            instance = new PackageScanner();
        }
        return instance;
    }

    /** Package name to its info, for every installed package the filter accepts. */
    public Map<String, PackageInfo> scan(PackageFilter filter) {
        return queryPackages(filter);
    }

    public Map<String, PackageInfo> queryPackages(PackageMatcher matcher) {
        // LinkedHashMap keeps the package manager's order. A repeated package name would replace
        // the earlier value.
        Map<String, PackageInfo> result = new LinkedHashMap<>();
        // Flag 0 asks only for the basic PackageInfo fields, without activities, permissions or
        // signatures.
        for (PackageInfo info : AppUtils.appContext.getPackageManager().getInstalledPackages(0)) {
            if (matcher.accept(info.packageName, info)) {
                result.put(info.packageName, info);
            }
        }
        return result;
    }

    /** The visitor hears of each removed package that the matcher accepts (its info is gone, so null). */
    public synchronized void addListener(PackageVisitor visitor, PackageMatcher matcher) {
        // Index i of both lists always belongs to one registration. Adding the same visitor twice
        // makes it hear each removal twice.
        visitors.add(visitor);
        matchers.add(matcher);
        // Only one receiver is ever registered, however many listeners are added.
        if (removedReceiver == null) {
            removedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Uri data = intent.getData();
                    // An app update also sends a removal, with EXTRA_REPLACING true. Those are
                    // skipped, so only real uninstalls reach visitors.
                    if (data == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        return;
                    }
                    // For a package: URI the scheme-specific part is the bare package name.
                    String packageName = data.getSchemeSpecificPart();
                    // Takes the same lock as addListener, so the lists cannot grow during the
                    // loop.
                    synchronized (PackageScanner.this) {
                        for (int i = 0; i < visitors.size(); i++) {
                            // Matchers get null info here, so any matcher used with addListener
                            // must accept a null PackageInfo.
                            if (matchers.get(i).accept(packageName, null)) {
                                visitors.get(i).onPackage(packageName, null);
                            }
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            // Removal broadcasts carry a package: data URI, and without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            AppUtils.appContext.registerReceiver(removedReceiver, filter);
        }
    }
}
