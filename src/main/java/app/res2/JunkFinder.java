package app.res2;

import com.ralledex.freebooster.R;

/**
 * Layout id holder of the flashlight screen.
 */
public final class JunkFinder {
    public static final int activity_flashlight = R.layout.activity_flashlight;
}
