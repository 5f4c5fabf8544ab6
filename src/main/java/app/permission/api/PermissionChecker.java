/*
 * Implementations shown: DefaultPermissionChecker at priority 0 accepts every permission;
 * NotificationListenerPermission at priority 10 claims one.
 */
package app.permission.api;

import android.content.Context;

/**
 * Decides whether one permission is granted. The manager asks the checkers by priority, highest
 * first; the first that accepts a permission decides.
 */
public interface PermissionChecker {
    int priority();

    boolean accepts(Context context, String permission, int flags);

    boolean isGranted(Context context, String permission, int flags);
}
