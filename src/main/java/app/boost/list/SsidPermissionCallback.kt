package app.boost.list

import android.widget.TextView
import app.device.EmptyPermissionCallback
import com.ralledex.freebooster.ui.result.NetManagerActivity
import com.ralledex.freebooster.AppUtils

class SsidPermissionCallback(val activity : NetManagerActivity) : EmptyPermissionCallback() {
    override fun onPermissionsGranted(requestCode: Int, granted: List<String>, allGranted: Boolean) {
        val ssidView: TextView = activity.mSsidView
        // Shows the current SSID whenever permissions are granted, whether or not allGranted
        // is set.
        ssidView.text = AppUtils.wifiSsid()
    }
}
