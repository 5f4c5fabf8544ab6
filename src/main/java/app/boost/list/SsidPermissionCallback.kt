package app.boost.list

import android.widget.TextView
import app.device.EmptyPermissionCallback
import com.ralledex.freebooster.ui.result.NetManagerActivity
import com.ralledex.freebooster.AppUtils

class SsidPermissionCallback(val activity : NetManagerActivity) : EmptyPermissionCallback() {
    override fun onPermissionsNeedRationale(requestCode: Int, perms: List<String>, deniedForever: Boolean) {
        val ssidView: TextView = activity.mSsidView
        // Shows the current SSID whenever a rationale is requested, whether or not deniedForever
        // is set.
        ssidView.text = AppUtils.wifiSsid()
    }
}
