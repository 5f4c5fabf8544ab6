package app.boost.list

import android.widget.TextView
import app.device.SelectionListener
import com.ralledex.freebooster.ui.result.NetManagerActivity
import lib.base.kit.WifiHelper

class SsidPermissionCallback(val activity : NetManagerActivity) : SelectionListener() {
    override fun onPermissionsNeedRationale(requestCode: Int, perms: MutableList<String>, deniedForever: Boolean) {
        val ssidView: TextView = activity.mSsidView
        // Shows the current SSID whenever a rationale is requested, whether or not deniedForever
        // is set.
        ssidView.text = WifiHelper.instance.getSsid()
    }
}
