/*
 * Exposes the loading dialog's style resource id under one name for the history dialogs.
 */
package app.notification2;

/**
 * Styles of the notification-history dialogs.
 */
public final class StyleIds {
    public static final int BaseLoadingDialog = R.style.BaseLoadingDialog;
}
