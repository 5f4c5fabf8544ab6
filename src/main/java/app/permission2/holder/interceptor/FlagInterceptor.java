package app.permission2.holder.interceptor;

import android.content.Context;

import app.permission2.RomUtils;
import app.permission2.api.PermissionInterceptor;

/** On ROMs that gate permissions through AppOps, asks for the AppOps re-check (flag 4). */
public class FlagInterceptor implements PermissionInterceptor {
    @Override
    public int intercept(Context context, String[] permissions, int flags) {
        return RomUtils.isSpecialRom ? 4 : 0;
    }
}
