/*
 * Holds the rating dialog's style resource id as a static field.
 */
package app.rating;

import com.ralledex.freebooster.R;

/**
 * Style resource ids of the rating dialog.
 */
public final class StyleIds {
    public static final int RatingDialog = R.style.RatingDialog;
}
