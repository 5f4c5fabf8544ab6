package app.permission2.api;

/** Receives the rationale dialog's buttons. */
public interface RationaleDialogCallback extends PermissionTarget {
}
