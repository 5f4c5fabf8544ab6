package app.permission2.holder.support;

import android.app.FragmentManager;

import app.permission2.PermissionFragment;

/** Holder fragments of plain Activity hosts. */
public final class ActivityHolders {
    public static final HolderRegistry<FragmentManager, PermissionFragment> holders = new HolderRegistry<>();

    private ActivityHolders() {
    }
}
