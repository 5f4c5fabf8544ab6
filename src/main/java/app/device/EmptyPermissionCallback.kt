package app.device

import app.permission2.PermissionCallback

/**
 * Both callbacks are empty, so permission results and rationale requests have no effect here.
 */
open class EmptyPermissionCallback : PermissionCallback() {
    override fun onPermissionsResult(requestCode: Int, granted: List<String>, denied: List<String>) {

    }

    override fun onPermissionsNeedRationale(requestCode: Int, permissions: List<String>, showRationale: Boolean) {

    }

}
