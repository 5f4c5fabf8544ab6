package app.permission.api;

/** Receives the settings dialog's buttons. */
public interface SettingsDialogCallback extends HelperCallback {
}
