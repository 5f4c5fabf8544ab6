/*
 * Handles the uninstall click on the app manager screen. With exactly one selected app it asks the
 * presenter to uninstall right away. With several it first shows a ConfirmDialog, whose positive
 * button hands the presenter and the selection to an UninstallConfirmListener. In both cases the
 * last selected model's request code is stored as the activity's pending uninstall id, and an
 * empty selection does nothing.
 */
package app.appmanager.ui

import android.view.View
import app.clean.manager.UninstallConfirmListener
import app.notify.history.core.dialog.ConfirmDialog
import com.ralledex.freebooster.R
import com.ralledex.freebooster.lib.clean.ui.AppManagerActivity

class UninstallClickListener(val activity: AppManagerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.selectedModels.size > 0) {
            if (activity.selectedModels.size == 1) {
                activity.presenter.requestUninstall(activity.selectedModels)
            } else {
                // Several apps selected: ask for confirmation before uninstalling them
                val presenter = activity.presenter
                val pkgModels = activity.selectedModels
                if (!pkgModels.isEmpty()) {
                    val size = pkgModels.size
                    val unit = if (size == 1) {
                        presenter.context.getString(R.string.app_unit)
                    } else {
                        presenter.context.getString(R.string.apps_units)
                    }
                    // The argument is the count followed by the plural unit text, so three
                    // selected apps pass "3 " plus the apps_units string into the title format.
                    val title = String.format(
                        presenter.context.getString(R.string.appmanager_uninstall_confim_title),
                        "$size $unit"
                    )
                    val dialog = ConfirmDialog(presenter.context)
                    dialog.title = title
                    dialog.setPositiveButton(
                        R.string.appmanager_uninstall,
                        UninstallConfirmListener(presenter, pkgModels)
                    )
                    dialog.setNegativeButton(R.string.cancel, null)
                    dialog.show()
                }
            }

            val models = activity.selectedModels
            // This runs as soon as the dialog is shown, so the id is set before the user confirms
            // or cancels.
            activity.pendingUninstallId = models[models.size - 1].requestCode.toLong()
        }

    }
}
