package app.permission;

import java.util.List;

/**
 * 权限请求的结果回调。
 */
public abstract class PermissionCallback {

    /**
     * 有权限未被授予。permanentlyDenied 为被永久拒绝的权限。
     */
    public abstract void onPermissionsDenied(int requestCode, List<String> denied, List<String> permanentlyDenied);

    //已授予的权限，最后一个参数表示是否全部授予
    public abstract void onPermissionsGranted(int requestCode, List<String> granted, boolean allGranted);

    //请求流程结束时的状态
    public void onStatus(int status) {
    }
}
