package app.boost.list

import app.device.EmptyPermissionCallback
import com.ralledex.freebooster.ui.result.NetSpeedActivity
import com.ralledex.freebooster.AppUtils

/**
 * On a grant, shows the current Wi-Fi SSID, whether or not every permission was granted.
 */
class NetSpeedPermissionCallback(private val activity: NetSpeedActivity) : EmptyPermissionCallback() {
    override fun onPermissionsGranted(
        requestCode: Int,
        granted: List<String>,
        allGranted: Boolean
    ) {
        activity.mSsidView.text = AppUtils.wifiSsid()
    }
}
