/*
 * Turns an epoch-millisecond time into a short label for history rows. Thresholds are checked from
 * newest to oldest, and the first match wins. Strings come from the application context, so format
 * needs no activity.
 */
package app.icon;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.notification2.StringResources;
import com.ralledex.freebooster.AppUtils;

/**
 * Relative times for the history lists: now, minutes, hours, yesterday, then the date.
 */
public class TimeFormatter {

    /**
     * time must be non-null, because it is unboxed when diff is computed.
     */
    public static String format(Long time) {
        Context context = AppUtils.appContext;
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A time in the future gives a negative diff and also lands here.
        if (diff < 60_000L) {
            return context.getString(StringResources._history_now);
        }
        if (diff < 3_600_000L) {
            // Whole minutes, truncated: a diff of 150 000 ms gives 2.
            return context.getString(StringResources._history_minute, (int) (diff / 60_000L));
        }
        // Local midnight of today. A time after it that is over an hour old is shown in whole
        // hours, so a diff of 9 000 000 ms (2.5 h) gives 2.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (time >= today.getTimeInMillis()) {
            return context.getString(StringResources._history_hour, (int) (diff / 3_600_000L));
        }
        // A time from 24 h before today's midnight up to that midnight counts as yesterday.
        // Anything earlier falls through to the date.
        if (time >= today.getTimeInMillis() - 86_400_000L) {
            return context.getString(StringResources._history_yesterday);
        }
        // Older times get a year-month-day label built from the default locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** The clock time of now, for the summary notification. */
    public static String formatNow() {
        // The HH pattern gives a 24-hour clock whatever the device's 12/24-hour setting.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
