package app.permission2;

import java.util.List;

/**
 * 权限请求的结果回调。
 */
public abstract class PermissionCallback {

    /**
     * 有权限未被授予。failedList 为被永久拒绝的权限。
     */
    public abstract void onPermissionsResult(int requestCode, List<String> succeedList, List<String> failedList);

    //已授予的权限，最后一个参数表示是否全部授予
    public abstract void onPermissionsNeedRationale(int requestCode, List<String> denyList, boolean withRationale);

    //请求流程结束时的状态
    public void onStatus(int status) {
    }
}
