package app.permission2.holder.support;

import androidx.fragment.app.FragmentManager;

import app.permission2.PermissionSupportFragment;

/** Holder fragments of FragmentActivity hosts. */
public final class CompatHolders {
    public static final HolderRegistry<FragmentManager, PermissionSupportFragment> holders = new HolderRegistry<>();

    private CompatHolders() {
    }
}
