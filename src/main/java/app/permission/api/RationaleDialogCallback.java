package app.permission.api;

/** Receives the rationale dialog's buttons. */
public interface RationaleDialogCallback extends PermissionTarget {
}
