/*
 * Carries one request's fixed settings, copied from PermissionTask.Builder, plus the attempt and
 * rationale counters that PermissionHelper updates as the flow runs.
 */
package app.permission;

import android.os.Bundle;

/**
 * 权限请求对象。
 */
public final class PermissionRequest {

    /**
     * 要请求的权限。
     */
    public final String[] permissions; //用户要请求的权限(可能是请求多个权限)

    public final Bundle rationaleExtras;//理由对话框的参数
    public final Bundle settingsExtras;//设置对话框的参数

    /** 最大允许尝试次数 */
    public final int maxAttempts;//最大尝试次数

    /** 标志：请求权限。 */
    public final int flags;//权限请求标识

    //理由对话框最多展示的次数。
    public final int maxRationaleShows;

    /** 解释被展示的次数。 默认为零。 */
    public int rationaleShows = 0;

    /** 请求过的次数，每一次开始请求加1。 */
    public int attempts = 0;//尝试次数

    public PermissionRequest(PermissionTask.Builder builder) {
        this.permissions = builder.permissions;
        // With both extras null, the rationale and settings dialogs use their default strings and
        // theme 0.
        this.rationaleExtras = null;
        this.settingsExtras = null;
        this.maxAttempts = builder.maxAttempts;
        this.flags = builder.flags;
        this.maxRationaleShows = builder.maxRationaleShows;
    }
}
