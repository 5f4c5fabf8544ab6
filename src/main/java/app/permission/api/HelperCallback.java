package app.permission.api;

/** What the settings dialog's buttons act on. */
public interface HelperCallback {
}
