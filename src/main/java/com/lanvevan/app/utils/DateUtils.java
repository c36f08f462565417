package com.lanvevan.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date labels and the weekday the charts are updated on. Weekdays are numbered Monday = 1 to
 * Sunday = 7 (Mnet updates on 1, Oricon and Billboard on 3).
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static int getDayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday = 1 to Saturday = 7. This gives Monday 1, Saturday 6 and Sunday
        // 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * The update day is today, on the same 1 to 7 scale.
     */
    public static int getUpdateDay() {
        return getDayOfWeek();
    }

    public static int getWeekDay() {
        return getDayOfWeek();
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date());
    }

    public static String formatMonth(long millis) {
        // The English locale and upper case give "MAR" for a March date on any device locale.
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(new Date(millis)).toUpperCase(Locale.ENGLISH);
    }

    public static String formatDay(long millis) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(millis));
    }
}
