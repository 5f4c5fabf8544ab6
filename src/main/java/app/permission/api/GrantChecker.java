/*
 * DEFAULT adapts ContextCompat.checkSelfPermission by method reference, passing the Activity as
 * its Context.
 */
package app.permission.api;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** Reads the grant state of one permission, as PackageManager.PERMISSION_GRANTED or DENIED. */
public interface GrantChecker {
    GrantChecker DEFAULT = ContextCompat::checkSelfPermission;

    int checkPermission(Activity activity, String permission);
}
