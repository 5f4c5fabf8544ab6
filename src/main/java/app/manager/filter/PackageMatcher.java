/*
 * Contract for a predicate that accepts or rejects one installed package.
 */
package app.manager.filter;

import android.content.pm.PackageInfo;

public interface PackageMatcher {
    boolean accept(String packageName, PackageInfo packageInfo);
}
