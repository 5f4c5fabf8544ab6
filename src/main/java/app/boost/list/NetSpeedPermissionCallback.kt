package app.boost.list

import app.device.EmptyPermissionCallback
import com.ralledex.freebooster.ui.result.NetSpeedActivity
import com.ralledex.freebooster.AppUtils

/**
 * On a rationale request, shows the current Wi-Fi SSID whatever permissions were denied.
 */
class NetSpeedPermissionCallback(private val activity: NetSpeedActivity) : EmptyPermissionCallback() {
    override fun onPermissionsNeedRationale(
        requestCode: Int,
        deniedNames: List<String>,
        handleByCallback: Boolean
    ) {
        activity.mSsidView.text = AppUtils.wifiSsid()
    }
}
