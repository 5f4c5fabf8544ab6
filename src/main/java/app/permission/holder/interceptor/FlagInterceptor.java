/*
 * Returns bit 4 when RomUtils.isSpecialRom is true and 0 otherwise, whatever the permissions or
 * incoming flags are. In PermissionTask, bit 4 also marks a legacy request as forced.
 */
package app.permission.holder.interceptor;

import android.content.Context;

import app.permission.RomUtils;
import app.permission.api.PermissionInterceptor;

/** On ROMs that gate permissions through AppOps, asks for the AppOps re-check (flag 4). */
public class FlagInterceptor implements PermissionInterceptor {
    @Override
    public int intercept(Context context, String[] permissions, int flags) {
        return RomUtils.isSpecialRom ? 4 : 0;
    }
}
