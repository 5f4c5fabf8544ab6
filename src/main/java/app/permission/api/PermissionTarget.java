package app.permission.api;

/** What the rationale dialog's buttons act on. */
public interface PermissionTarget {
}
