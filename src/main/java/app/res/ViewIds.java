/*
 * Re-exports three view ids of the flashlight screen as static fields.
 */
package app.res;

import com.ralledex.freebooster.R;

/**
 * View id holder of the flashlight screen.
 */
public final class ViewIds {
    public static final int iv_open_flash = R.id.iv_open_flash;
    public static final int app_switch = R.id.app_switch;
    public static final int main_ui = R.id.main_ui;
}
