/*
 * Dialog button handler that sends the captured apps to the presenter for uninstall and then
 * closes the dialog, whichever button was pressed.
 */
package app.clean.manager

import android.content.DialogInterface

internal class UninstallConfirmListener(
    private val presenter: AppManagerPresenter,
    private val apps: List<AppInfoModel>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        presenter.requestUninstall(apps)
        dialog?.dismiss()
    }
}
