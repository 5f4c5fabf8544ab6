package app.permission.api;

/** Provides the rationale and settings dialogs of the permission framework. */
public interface DialogFactory {
}
