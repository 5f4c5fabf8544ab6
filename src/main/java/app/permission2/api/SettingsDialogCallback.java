package app.permission2.api;

/** Receives the settings dialog's buttons. */
public interface SettingsDialogCallback extends HelperCallback {
}
