package app.permission2.api;

/** What the settings dialog's buttons act on. */
public interface HelperCallback {
}
