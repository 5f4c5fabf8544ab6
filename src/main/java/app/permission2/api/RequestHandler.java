package app.permission2.api;

/** Handles a permission request. */
public interface RequestHandler {
}
