/*
 * Shows each BootItem as a row with an icon, a label and an auto-start switch. One listener is
 * shared by every switch. It finds its item through the row position stored in the switch tag,
 * updates the item's flag and saves it to sp_boot_config under the package name. It then opens the
 * system auto-start settings and a guide screen. Binding clears the tag before setting the switch
 * state, so only user toggles reach the listener.
 */
package app.ui.boot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.icon.AutoStartHelper
import app.icon.PackageModel
import com.bumptech.glide.Glide
import com.ralledex.freebooster.R
import net.garvovio.notification.core.ui.permission.GuideDialogActivity

internal class BootListAdapter(private val context: Context, private val items: List<BootItem?>) :
    RecyclerView.Adapter<BootListAdapter.ViewHolder?>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Glide loads the icon from a PackageModel keyed by package name; the item at this
        // position must be non-null.
        Glide.with(holder.icon).load(PackageModel(item!!.packageName)).into(holder.icon)
        holder.name.text = item.getAppName()
        holder.running.visibility = View.GONE
        holder.itemView.tag = position
        // With the tag null, the listener returns early, so setting isChecked on a recycled row
        // neither writes prefs nor opens settings.
        holder.autoRunSwitch.tag = null
        holder.autoRunSwitch.isChecked = item.autoStartEnabled
        // Restores the position only after the programmatic check, so later user toggles find this
        // row's item.
        holder.autoRunSwitch.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_auto_run, parent, false)
        val holder = ViewHolder(root)
        // Each holder gets the listener once, at creation, and binding changes only the tag, so
        // recycled rows keep the listener.
        holder.autoRunSwitch.setOnCheckedChangeListener(checkedChangeListener)
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            val index = compoundButton.tag ?: return@OnCheckedChangeListener
            val item = items[index as Int] ?: return@OnCheckedChangeListener
            item.autoStartEnabled = isChecked
            // LoadBootAppsTask reads this same key as its fallback, defaulting to true.
            context.getSharedPreferences("sp_boot_config", Context.MODE_PRIVATE)
                .edit().putBoolean(item.packageName, isChecked)
                .apply()
            val manageIntent = AutoStartHelper.getAutoStartIntent(context)
            // Without an intent, only the flag and the pref change, and no guide is shown.
            if (manageIntent != null) {
                try {
                    context.startActivity(manageIntent)
                } catch (e: SecurityException) {
                    ///nothing
                }
                // Runs even when starting the settings activity threw SecurityException.
                GuideDialogActivity.startWithPackage(context, isChecked, item.packageName)
            }
        }

    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.app_icon)
        val name: TextView = itemView.findViewById(R.id.app_name)
        val running: TextView = itemView.findViewById(R.id.tv_running)
        val autoRunSwitch: SwitchCompat =
            itemView.findViewById(R.id.sw_auto_run)
    }
}
