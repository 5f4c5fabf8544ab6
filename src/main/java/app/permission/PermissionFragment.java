/*
 * Runs permission requests from a platform (android.app) Fragment. The anonymous PermissionHelper
 * sends each request through this fragment's own requestPermissions, and the fragment passes its
 * lifecycle and result callbacks back to that helper. onAttach lets queued tasks start through
 * attach(). onDetach removes this FragmentManager's entry from ActivityHolders and then detaches
 * the helper, which reports status 5 to the current and queued callbacks.
 */
package app.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import app.permission.api.PermissionHost;
import app.permission.holder.support.ActivityHolders;

public class PermissionFragment extends Fragment implements PermissionHost {

    public final PermissionHelper permissionHelper = new PermissionHelper(this) {
        @Override
        public void requestPermissions(PermissionRequest request, int requestCode) {
            // Only the permission array and code reach the system; the answer comes back through
            // onRequestPermissionsResult.
            PermissionFragment.this.requestPermissions(request.permissions, requestCode);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        permissionHelper.handleActivityResult(requestCode);
    }

    @Override
    public void onAttach(Activity activity) {
        permissionHelper.attach();

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the helper, its queue and any in-flight request across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        final FragmentManager fm = getFragmentManager();

        ActivityHolders.holders.fragments.remove(fm);

        permissionHelper.detach();

        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.handlePermissionResult(permissions, grantResults);
    }
}
