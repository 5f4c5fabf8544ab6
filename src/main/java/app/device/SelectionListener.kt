package app.device

import app.permission2.PermissionCallback

/**
 * Both callbacks are empty, so permission results and rationale requests have no effect here.
 */
class SelectionListener : PermissionCallback() {
    override fun onPermissionsResult(requestCode: Int, granted: MutableList<String>, denied: MutableList<String>) {

    }

    override fun onPermissionsNeedRationale(requestCode: Int, permissions: MutableList<String>, showRationale: Boolean) {

    }

}
