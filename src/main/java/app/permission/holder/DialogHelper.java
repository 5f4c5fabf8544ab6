/*
 * Supplies click handlers for permission rationale and settings dialogs, and builds those dialogs.
 * The static handlers take the dialog and which arguments of DialogInterface.OnClickListener
 * without using them. Each one casts its target or helper to PermissionHelper, so callers must
 * pass a PermissionHelper or get a ClassCastException.
 */
package app.permission.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Collections;

import com.ralledex.freebooster.AppUtils;


import app.permission.PermissionHelper;
import app.permission.PermissionRequest;
import app.permission.api.DialogHandler;
import app.permission.api.HelperCallback;
import app.permission.api.PermissionHost;
import app.permission.api.PermissionTarget;

public
class DialogHelper implements DialogHandler
{
	/**
	 * Starts the same request again on the helper, passing true.
	 */
	public static
	void onRationaleOk(PermissionTarget target, PermissionRequest request, DialogInterface dialog, int which) {
		((PermissionHelper) target).startRequest(request, true);
	}

	public static
	void onRationaleCancel(PermissionTarget target, PermissionRequest request, DialogInterface dialog, int which) {
		PermissionHelper helper = (PermissionHelper) target;
		// The count is raised before the listener and callback see it, so the callback gets the
		// prior count, e.g. attempts 0 becomes 1 and onPermissionsDenied receives 0.
		request.attempts++;
		if (helper.listener != null) {
			helper.listener.onAttempt(request);
		}
		if (helper.callback != null) {
			// With several permissions, the helper's evaluate decides the outcome; a single
			// permission is reported denied at once, with all listed permissions and an empty
			// list.
			if (request.permissions.length > 1) {
				helper.evaluate(request);
			}
			else {
				helper.callback.onPermissionsDenied(request.attempts - 1,
						Arrays.asList(request.permissions), Collections.<String>emptyList());
			}
		}
		// Runs whether or not a listener or callback is set.
		helper.finishRequest(2);
	}

	public static
	void onSettingsOk(HelperCallback helper, PermissionRequest request, DialogInterface dialog, int which) {
		PermissionHost host = ((PermissionHelper) helper).host;
		// Any Throwable from the host-only overload triggers a retry with the host's activity and
		// the same request code.
		try {
			AppUtils.openAppDetailsSettings(host, 9634);
		}
		catch (Throwable e) {
			AppUtils.openAppDetailsSettings(host, host.getActivity(), 9634);
		}
	}

	// shows a non-cancelable dialog, with the AppCompat builder when the activity supports it
	public final
	void showDialog(Activity context, String title, String message, String positive, String negative, int themeId
			, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		Dialog dialog;

		// Only FragmentActivity activities get the AppCompat builder. Both builders get the same texts,
		// listeners and cancel setting.
		boolean canUseAppCompat = context instanceof FragmentActivity;
		if (canUseAppCompat) {
			// A themeId of 0 or less uses the builder's default theme.
			androidx.appcompat.app.AlertDialog.Builder builder = themeId > 0
					? new androidx.appcompat.app.AlertDialog.Builder(context, themeId)
					: new androidx.appcompat.app.AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setPositiveButton(positive, positiveListener);
			builder.setNegativeButton(negative, negativeListener);
			builder.setCancelable(false);
			builder.setMessage(message);
			dialog = builder.create();
		}
		else {
			AlertDialog.Builder builder = themeId > 0 ? new AlertDialog.Builder(context, themeId)
					: new AlertDialog.Builder(context);
			dialog = builder.setTitle(title).setPositiveButton(positive, positiveListener)
					.setNegativeButton(negative, negativeListener).setCancelable(false)
					.setMessage(message).create();
		}
		dialog.show();
	}
}
