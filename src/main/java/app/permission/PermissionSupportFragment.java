/*
 * AndroidX counterpart of PermissionFragment, with the same helper wiring. Here attach() runs
 * after super.onAttach, and the helper is detached before this FragmentManager's entry is removed
 * from CompatHolders.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.permission.api.PermissionHost;
import app.permission.holder.support.CompatHolders;

public class PermissionSupportFragment extends Fragment implements PermissionHost {

    public final PermissionHelper permissionHelper = new PermissionHelper(this) {
        @Override
        @SuppressWarnings("deprecation")
        public void requestPermissions(PermissionRequest request, int requestCode) {
            // The result comes back through onRequestPermissionsResult below, where the request
            // code is not used.
            PermissionSupportFragment.this.requestPermissions(request.permissions, requestCode);//进行权限申请,此方法已经过期
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        permissionHelper.attach();//设置上下文对象
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the helper's queue and in-flight request outlive configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        final FragmentManager fm = getFragmentManager();

        // Reports status 5 to the current and queued callbacks before this fragment's cache entry
        // goes away.
        permissionHelper.detach();//清除上下文等对象
        //移除此 FragmentManager 的缓存
        CompatHolders.holders.fragments.remove(fm);

        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.handlePermissionResult(permissions, grantResults);
    }

    //把 Activity 结果交给帮助类处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code decides between the special requester re-check (9633) and dispatch
        // (9634).
        permissionHelper.handleActivityResult(requestCode);
    }
}
