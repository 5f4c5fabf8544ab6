package app.clean.manager

import android.content.DialogInterface

internal class UninstallConfirmListener(
    private val presenter: AppManagerPresenter,
    private val apps: List<AppInfo>
) : DialogInterface.OnClickListener {

    /**
     * Any dialog button uninstalls every listed app.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        presenter.uninstall(apps)
        dialog?.dismiss()
    }
}
