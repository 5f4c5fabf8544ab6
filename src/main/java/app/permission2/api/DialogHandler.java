package app.permission2.api;

/** A dialog provider that also handles the dialogs' buttons. */
public interface DialogHandler extends DialogFactory {
}
