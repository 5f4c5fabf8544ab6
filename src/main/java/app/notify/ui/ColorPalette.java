/*
 * Fixed ARGB color ints parsed once from hex strings when the class loads, used by the adapters
 * for text colors and for read versus unread card backgrounds.
 */
package app.notify.ui;

import android.graphics.Color;

/**
 * Minimal color palette.
 */
public class ColorPalette {
    public static final int textPrimary = Color.parseColor("#333333");
    public static final int textSecondary = Color.parseColor("#999999");
    public static final int textMuted = Color.parseColor("#888888");
    public static final int textHint = Color.parseColor("#AAAAAA");
    public static final int divider = Color.parseColor("#EEEEEE");
    public static final int white = Color.parseColor("#FFFFFF");

    static {
        Color.parseColor("#E1FBFB");
    }
}
