package app.permission2.api;

/** What the rationale dialog's buttons act on. */
public interface PermissionTarget {
}
