/*
 * Static registry for hosts with an AndroidX FragmentManager; PermissionTask.request reads and
 * writes it only on the main thread.
 */
package app.permission.holder.support;

import androidx.fragment.app.FragmentManager;

import app.permission.PermissionSupportFragment;

/** Holder fragments of FragmentActivity hosts. */
public final class CompatHolders {
    public static final HolderRegistry<FragmentManager, PermissionSupportFragment> holders = new HolderRegistry<>();

    private CompatHolders() {
    }
}
