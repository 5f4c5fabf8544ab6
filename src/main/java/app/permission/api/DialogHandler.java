package app.permission.api;

/** A dialog provider that also handles the dialogs' buttons. */
public interface DialogHandler extends DialogFactory {
}
