/*
 * Holds the settings of one ad slot (id, platform, placement, abType, type and percentage), each
 * with a plain getter and setter and no validation.
 */
package com.lanvevan.app.retrofit;

import android.support.annotation.Keep;

@Keep
public final class AdsConfigItem {
    /**
     * There is no constructor, so the numbers start at 0 and the strings at null until their
     * setters run; AdsConfig uses this all-default object as its empty item.
     */
    private int id;
    private String platform;
    private String placement;
    private int abType;
    private String type;
    /**
     * Stored as given with no range check; nothing here keeps it within 0 to 100.
     */
    private int percentage;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getPlatform() {
        return platform;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final String getPlacement() {
        return placement;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public final int getAbType() {
        return abType;
    }

    public final void setAbType(int abType) {
        this.abType = abType;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final int getPercentage() {
        return percentage;
    }

    public final void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /**
     * Prints every field quoted inside braces; a null string appears as 'null', for example
     * {id='3', platform='null', ...}.
     */
    @Override
    public final String toString() {
        return "{" + "id='" + id + '\'' +
                ", platform='" + platform + '\'' +
                ", placement='" + placement + '\'' +
                ", abType='" + abType + '\'' +
                ", type='" + type + '\'' +
                ", percentage='" + percentage + '\'' +
                '}';
    }
}
