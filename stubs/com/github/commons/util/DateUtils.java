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

    /**
     * Whether both times fall in the same unit given by a Calendar field: YEAR, MONTH,
     * DAY_OF_MONTH / DAY_OF_YEAR / DATE, HOUR_OF_DAY / HOUR, MINUTE, SECOND (each includes the larger units).
     */
    public static boolean isSame(int calendarField, long t1, long t2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(t1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(t2);
        int[] fields;
        switch (calendarField) {
            case Calendar.YEAR:
                fields = new int[]{Calendar.YEAR};
                break;
            case Calendar.MONTH:
                fields = new int[]{Calendar.YEAR, Calendar.MONTH};
                break;
            case Calendar.HOUR:
            case Calendar.HOUR_OF_DAY:
                fields = new int[]{Calendar.YEAR, Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY};
                break;
            case Calendar.MINUTE:
                fields = new int[]{Calendar.YEAR, Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
                break;
            case Calendar.SECOND:
                fields = new int[]{Calendar.YEAR, Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
                        Calendar.SECOND};
                break;
            default: // DAY_OF_MONTH, DATE, DAY_OF_YEAR, DAY_OF_WEEK
                fields = new int[]{Calendar.YEAR, Calendar.DAY_OF_YEAR};
                break;
        }
        for (int f : fields) {
            if (a.get(f) != b.get(f)) {
                return false;
            }
        }
        return true;
    }
}
