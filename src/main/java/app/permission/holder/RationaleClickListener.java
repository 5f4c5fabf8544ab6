package app.permission.holder;

import android.content.DialogInterface;

import app.permission2.PermissionHelper;
import app.permission2.PermissionRequest;
import app.permission2.api.HelperCallback;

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
