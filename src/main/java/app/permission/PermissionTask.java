/*
 * Builds and runs one permission request. Builder.build checks the permission list and the
 * context, then folds requester and interceptor bits into flags before the task exists. request,
 * on the main thread, answers at once when the manager finds nothing to ask. Otherwise it hands
 * the task to a holder: the queue of a headless fragment on the activity's fragment manager, or
 * the PendingRequests queue plus a launch of PermissionHolderActivity for other contexts. Below
 * API 23 without bit 1, LegacyPermissionHandler answers at once instead. CompatHolders,
 * ActivityHolders and PendingRequests are shared static state, touched here only on the main
 * thread.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import arch.talent.permissions.PermissionHolderActivity;

import java.util.Arrays;
import java.util.Iterator;

import com.ralledex.freebooster.AppUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.permission.api.PermissionRequester;
import app.permission.holder.grant.PermissionGrantor;
import app.permission.holder.support.ActivityHolders;
import app.permission.holder.support.CompatHolders;
import app.permission.holder.support.HolderRegistry;
import app.permission.holder.support.LegacyPermissionHandler;
import app.permission.holder.support.PendingRequests;

public final
class PermissionTask
{
	public final Context            context;
	/**
	 * Made from the builder in the constructor; request reads flags and permissions from here, not
	 * from the builder.
	 */
	public final PermissionRequest  config;
	public final PermissionCallback callback;
	public final RequestListener    resultListener;
	/**
	 * When set, request runs it in place of the granted callback when nothing needs asking.
	 */
	public final Runnable           fallback;

	public static
	class Builder
	{
		public final Context context;
		public String[] permissions;
		/**
		 * 0x30 sets bits 16 and 32; build may OR in bit 1 and interceptor bits.
		 */
		public int flags = 0x30;
		public int maxRationaleShows = 1;
		public PermissionCallback callback;
		public RequestListener    resultListener;
		public Runnable           fallback;
		public int maxAttempts = 0;

		/**
		 * Package-private, so builders are created only inside app.permission.
		 */
		Builder(Context context) {
			this.context = context;
		}

		/**
		 * Rejects a null or empty permission list. Also rejects a context that fails the isUsable
		 * check, unless flags has bit 8 set.
		 */
		public
		PermissionTask build() {
			String[] permissions = this.permissions;
			if (permissions == null || permissions.length <= 0) {
				throw new IllegalArgumentException("request permissions can not be null or empty");
			}
			// the context must still be usable unless bit 8 is set
			if (!AppUtils.isUsable(this.context) && (this.flags & 8) == 0) {
				throw new IllegalArgumentException("can not request permission when context "
						+ (context == null ? "=null" : "is finish or destroyed"));
			}

			// A negative maxAttempts value is reset to 0 rather than rejected.
			if (this.maxAttempts < 0) {
				this.maxAttempts = 0;
			}

			// The shared manager supplies both the requesters and the interceptor result that
			// build folds into flags.
			PermissionManager manager = PermissionManager.SingletonHolder.INSTANCE;
			boolean isCustomPermission = false;
			// Only a single-permission request is matched against the registered requesters. The
			// first requester that handles it sets bit 1 in flags.
			if (permissions.length == 1) {
				Iterator<PermissionRequester> iterator = manager.requesters.iterator();
				while (iterator.hasNext()) {
					if (iterator.next().handles(context, permissions[0])) {
						isCustomPermission = true;
						break;
					}
				}
			}
			if (isCustomPermission) {
				flags = flags | 1;
			}

			// Interceptor bits are ORed in after the requester check, so they can add bits but
			// never clear bit 1 once it is set.
			int extraFlags = manager.applyInterceptors(this.context, this.permissions, this.flags);
			// bit 1 of the manager's result is not applied
			extraFlags = extraFlags & (~1);
			// Example: flags 0x30 with a requester match becomes 0x31; an interceptor result of 5
			// is cut to 4, giving 0x35.
			flags = flags | extraFlags;
			// The task is made after every flag change, so its config sees the final flags.
			return new PermissionTask(this);
		}
	}

	private PermissionTask(Builder builder) {
		this.context = builder.context;
		this.config = new PermissionRequest(builder);
		this.callback = builder.callback;
		this.resultListener = builder.resultListener;
		this.fallback = builder.fallback;
	}

	/**
	 * Main thread only. Returns silently when the context fails the isUsable check, even if build let
	 * it through via bit 8.
	 */
	public void request() {
		PermissionManager manager = PermissionManager.SingletonHolder.INSTANCE;
		// Looper.myLooper() is null on a thread without a looper, which also fails this test and
		// throws.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new UnsupportedOperationException("Must request permission on Main Thread");
		}

		Context context = this.context;
		if (!AppUtils.isUsable(context)) {
			return;
		}

		boolean anyNotGranted = manager.anyNotGranted(context, config.flags, config.permissions);
		// When the manager's check is false, a fallback takes the place of the callback. Otherwise
		// the callback gets every permission with code 0, then status 1.
		if (!anyNotGranted) {
			if (fallback != null) {
				fallback.run();
				return;
			}

			if (callback != null) {
				// The true flag and status 1 match what LegacyPermissionHandler reports when
				// nothing was denied.
				callback.onPermissionsGranted(0, Arrays.asList(config.permissions), true);
				callback.onStatus(1);
			}
			return;
		}

		// Build sets bit 1 when a requester handles the single permission, so such special
		// permissions take the holder path on any release.
		boolean isPermissionGroupRequest = (this.config.flags & 1) != 0;
		// The holder path runs on API 23 and up, or on older releases when config.flags has bit 1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || isPermissionGroupRequest) {
			// FragmentActivity is tested before Activity because it is also an Activity; with the
			// branches swapped, AndroidX hosts would go to the platform fragment manager.
			if (context instanceof FragmentActivity) {
				HolderRegistry<FragmentManager, PermissionSupportFragment> holders  = CompatHolders.holders;
				FragmentManager    fm = ((FragmentActivity) context).getSupportFragmentManager();
				// Look up by tag first, then in the registry. A request made before the add
				// transaction runs then reuses the pending fragment instead of adding a second
				// one.
				PermissionSupportFragment holderFragment = (PermissionSupportFragment) fm.findFragmentByTag("CompatHolderFragment");
				if (holderFragment == null) {
					holderFragment = holders.fragments.get(fm);
				}

				if (holderFragment == null) {
					holderFragment = new PermissionSupportFragment();
					// commitAllowingStateLoss lets the add go through even after the activity has
					// saved its state.
					fm.beginTransaction().add(holderFragment, "CompatHolderFragment").commitAllowingStateLoss();

					holders.fragments.put(fm, holderFragment);
					// Message 1 later drops this registry entry; until then the map answers the
					// lookups that the tag search misses.
					holders.handler.obtainMessage(1, holderFragment).sendToTarget();
				}

				// Requests queue on the fragment's helper, and processNext is called after every
				// offer.
				PermissionHelper helper = holderFragment.permissionHelper;
				helper.queue.offer(this);
				helper.processNext();
			}
			else if (context instanceof Activity) {
				// Same steps as the branch above, with the platform fragment manager, its own
				// registry and the tag PermissionHolderFragment.
				HolderRegistry<android.app.FragmentManager, PermissionFragment> holders = ActivityHolders.holders;
				android.app.FragmentManager fm = ((Activity) context).getFragmentManager();

				PermissionFragment holderFragment = (PermissionFragment) fm.findFragmentByTag("PermissionHolderFragment");
				if (holderFragment == null) {
					holderFragment = holders.fragments.get(fm);
				}

				if (holderFragment == null) {
					holderFragment = new PermissionFragment();
					fm.beginTransaction().add(holderFragment, "PermissionHolderFragment").commitAllowingStateLoss();
					holders.fragments.put(fm, holderFragment);
					holders.handler.obtainMessage(1, holderFragment).sendToTarget();
				}

				PermissionHelper helper = holderFragment.permissionHelper;
				helper.queue.offer(this);
				helper.processNext();
			}
			else {
				PendingRequests pendingRequests = PendingRequests.instance;
				// The task is queued before the launch so that the holder activity finds it
				// waiting.
				pendingRequests.queue.offer(this);

				Intent intent = new Intent(context, PermissionHolderActivity.class);
				// NEW_TASK is required to start an activity from a context that is not an
				// activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// Message 2, carrying this request, is posted 5 s after the launch.
				Message message = pendingRequests.handler.obtainMessage(2, this);
				// If the task is still queued when this runs, PendingRequests drops it and reports
				// status 5; if a holder took it first, the message does nothing.
				pendingRequests.handler.sendMessageDelayed(message, 5000L);
			}
		}
		else {
			LegacyPermissionHandler requestHandler = new LegacyPermissionHandler();
			// Bit 4 forces the request. With no callback, each permission goes straight to
			// PermissionGrantor.
			boolean isForce = (this.config.flags & 4) != 0;
			if (isForce) {
				if (callback != null) {
					// force true makes LegacyPermissionHandler note each permission through
					// PermissionGrantor before checking it.
					requestHandler.request(context, config.permissions, true, callback);
				}
				else {
					for (int i = 0, n = config.permissions.length; i < n; i++) {
						PermissionGrantor.grant(context, config.permissions[i]);
					}
				}
			}
			else {
				// Without bit 2, the callback is told the same as when the manager's check fails.
				boolean isSupport = (this.config.flags & 2) != 0;
				if (!isSupport) {
					if (callback != null) {
						callback.onPermissionsGranted(0, Arrays.asList(config.permissions), true);
						callback.onStatus(1);
					}
					return;
				}

				// force is false here, so the permissions are only checked; with a null callback
				// nothing is reported.
				requestHandler.request(context, config.permissions, false, callback);
			}
		}
	}
}
