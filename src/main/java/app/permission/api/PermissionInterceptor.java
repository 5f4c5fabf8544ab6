/*
 * PermissionTask.Builder clears bit 1 of the manager's result before ORing it into flags.
 */
package app.permission.api;

import android.content.Context;

/** Adds request flag bits for the given permissions; returns the bits to add. */
public interface PermissionInterceptor {
    int intercept(Context context, String[] permissions, int flags);
}
