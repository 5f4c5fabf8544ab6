/*
 * Reacts to the whitelist switch of one app row in WhiteListActivity's adapter. It shows or hides
 * the row's protected marker and toasts the new state. It then adds or removes the app's package
 * in the activity's whiteListPackages and stores the whole collection through WhitelistStore.
 */
package app.boost.list

import android.widget.CompoundButton
import android.widget.Toast
import app.booster.accessibility.AppInfo
import app.lifecycle.AppContextHolder
import app.netspeed.WhitelistStore
import com.ralledex.freebooster.MainApp
import com.ralledex.freebooster.R
import com.ralledex.freebooster.ui.result.WhiteListActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WhiteListCheckListener(
    private val adapter: WhiteListActivity.WhiteListAdapter,
    private val item: AppInfo,
    private val holder: BaseViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A holder whose item view has no parent is detached from the list, so its toggle changes
        // nothing and saves nothing.
        if (holder.itemView.parent == null) {
            return
        }
        holder.setVisible(R.id.white_list_protected, isChecked)
        Toast.makeText(
            AppContextHolder.getInstance().mContext,
            if (isChecked) R.string.white_list_added else R.string.white_list_removed_from,
            Toast.LENGTH_SHORT
        )
            .show()
        if (isChecked) {
            adapter.activity.whiteListPackages.add(item.pkgName)
        } else {
            adapter.activity.whiteListPackages.remove(item.pkgName)
        }
        // The full collection is written after every toggle, not just the changed package.
        WhitelistStore.saveWhiteList(adapter.activity.whiteListPackages)
    }

}
