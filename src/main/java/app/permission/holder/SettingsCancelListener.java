/*
 * Click listener for the settings dialog that resumes the permission flow: whatever button is
 * pressed, the stored request goes back through the helper's dispatch. Only the helper and the
 * request are kept, so the same listener serves every button.
 */
package app.permission.holder;

import android.content.DialogInterface;

import app.permission.PermissionHelper;
import app.permission.PermissionRequest;
import app.permission.api.HelperCallback;

public
class SettingsCancelListener implements DialogInterface.OnClickListener
{
	public final HelperCallback helper;
	public final PermissionRequest request;

	/**
	 * dialogHandler is unused. helper must be a PermissionHelper, or a click throws
	 * ClassCastException.
	 */
	public SettingsCancelListener(DialogHelper dialogHandler, HelperCallback helper, PermissionRequest request) {
		this.helper = helper;
		this.request = request;
	}

	/**
	 * Every button continues the request, and which is ignored.
	 */
	@Override
	public
	void onClick(DialogInterface dialog, int which) {
		((PermissionHelper) this.helper).dispatch(this.request);
	}
}
