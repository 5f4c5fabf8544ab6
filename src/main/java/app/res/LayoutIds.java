/*
 * Holds the flashlight screen's layout resource id as a static field.
 */
package app.res;

import com.ralledex.freebooster.R;

/**
 * Layout id holder of the flashlight screen.
 */
public final class LayoutIds {
    public static final int activity_flashlight = R.layout.activity_flashlight;
}
