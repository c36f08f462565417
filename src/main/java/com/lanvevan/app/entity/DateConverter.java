/*
 * Converts between nullable millisecond timestamps and Date objects; null maps to null both ways.
 */
package com.lanvevan.app.entity;

import java.util.Date;

public final class DateConverter {
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
