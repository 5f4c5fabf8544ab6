package app.permission;

/**
 * Listener of a permission request.
 */
public interface RequestListener {
    /**
     * 请求开始。
     */
    void onRequestStarted(PermissionRequest request);

    /**
     * 权限请求结束。
     */
    void onRequestFinished(PermissionRequest request);

    /** The request is tried again. */
    void onAttempt(PermissionRequest request);
}
