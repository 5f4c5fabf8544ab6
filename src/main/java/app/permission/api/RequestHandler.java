package app.permission.api;

/** Handles a permission request. */
public interface RequestHandler {
}
