package com.lanvevan.app.entity;

import android.support.annotation.Keep;

/**
 * One sleep-timer choice: minutes until the stop (Long.MAX_VALUE for "disabled" and "custom"),
 * its label, and whether it is the selected row.
 */
@Keep
public class TimeOff {
    /**
     * Long.MAX_VALUE is shared by "disabled" and "custom", so this value alone cannot tell those
     * two rows apart.
     */
    private long time;
    private String title;
    private boolean select;

    public TimeOff() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
