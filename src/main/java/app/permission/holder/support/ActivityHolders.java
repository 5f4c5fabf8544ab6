/*
 * Static registry for hosts with a platform FragmentManager, kept apart from CompatHolders because
 * the fragment types differ.
 */
package app.permission.holder.support;

import android.app.FragmentManager;

import app.permission.PermissionFragment;

/** Holder fragments of plain Activity hosts. */
public final class ActivityHolders {
    public static final HolderRegistry<FragmentManager, PermissionFragment> holders = new HolderRegistry<>();

    private ActivityHolders() {
    }
}
