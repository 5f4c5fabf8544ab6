/*
 * Callback base class that receives an installed package's name and info.
 */
package app.manager.filter;

import android.content.pm.PackageInfo;

public abstract class PackageVisitor {
    public abstract void onPackage(String packageName, PackageInfo packageInfo);
}
