/*
 * Open no-op base for PermissionCallback. Subclasses override only the result they care about and
 * inherit an empty handler for the other.
 */
package app.device

import app.permission.PermissionCallback

/**
 * Both callbacks are empty, so grants and denials have no effect here.
 */
open class EmptyPermissionCallback : PermissionCallback() {
    override fun onPermissionsDenied(requestCode: Int, denied: List<String>, permanentlyDenied: List<String>) {

    }

    override fun onPermissionsGranted(requestCode: Int, granted: List<String>, allGranted: Boolean) {

    }

}
