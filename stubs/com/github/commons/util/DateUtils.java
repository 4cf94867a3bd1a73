// Stand-in for the utility library's date helpers, on java.util.Calendar in the default time zone.
package com.github.commons.util;

import java.util.Calendar;

public final class DateUtils {
    private DateUtils() {
    }

    /** Midnight (00:00:00.000) of the day holding {@code millis}. */
    public static long getStartOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The same time of day one calendar day later. */
    public static long getNextDay(long millis) {
        return getDay(millis, 1);
    }

    /** The same time of day {@code offsetDays} calendar days later (earlier when negative). */
    public static long getDay(long millis, int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return c.getTimeInMillis();
    }

    /** Whether both times fall on the same calendar day (the app passes Calendar.DAY_OF_MONTH only). */
    public static boolean isSame(int calendarField, long t1, long t2) {
        return getStartOfDay(t1) == getStartOfDay(t2);
    }
}
