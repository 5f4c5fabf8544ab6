package app.permission.holder;

import android.content.DialogInterface;

import app.permission.PermissionHelper;
import app.permission.PermissionRequest;
import app.permission.api.HelperCallback;

public
class RationaleClickListener implements DialogInterface.OnClickListener
{
	public final HelperCallback rationale;
	public final PermissionRequest request;

	/**
	 * dialogHandler is unused. rationale must be a PermissionHelper, or a click throws
	 * ClassCastException.
	 */
	public RationaleClickListener(DialogHelper dialogHandler, HelperCallback rationale, PermissionRequest request) {
		this.rationale = rationale;
		this.request = request;
	}

	/**
	 * Every button continues the request, and which is ignored.
	 */
	@Override
	public
	void onClick(DialogInterface dialog, int which) {
		((PermissionHelper) this.rationale).dispatch(this.request);
	}
}
