/*
 * Holds one push message in plain fields, filled through the no-argument constructor and setters,
 * and turns it into a NotificationMessageEntity for storage. The start and end dates stay as text
 * until toEntity parses them. The entity gets a null first argument, the same id, type, texts and
 * visibility, and a false and a null as its last two arguments.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A push message as the server (push/getPushLists, push/getPushList) and the FCM data payload
 * send it: {id, type, title, description, img, link, playlist, tips, start, end, visible}, the
 * dates as "yyyy-MM-dd HH:mm:ss".
 */
@Keep
public class NotificationMessageJson implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed serialized copies readable as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The pattern has a 24-hour clock (HH) and second precision, with no zone part, so a parsed
     * date is read in the device's default time zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private int id;
    private int type;
    private String title;
    private String description;
    private String img;
    private String link;
    private String playlist;
    private String tips;
    private String start;
    private String end;
    private boolean visible;

    public NotificationMessageJson() {
    }

    /**
     * A date that is missing or does not parse becomes null.
     */
    public NotificationMessageEntity toEntity() {
        // Only the two dates are converted; each goes through parseDate, so a null or unparsable
        // start or end becomes a null Date instead of an exception.
        return new NotificationMessageEntity(null, id, type, title, description, img, link, playlist, tips,
                parseDate(start), parseDate(end), visible, false, null);
    }

    /**
     * Null input returns null before any parsing is tried, because SimpleDateFormat.parse throws
     * on null.
     */
    private static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            // A new formatter on each call is needed because SimpleDateFormat is not thread-safe.
            // Locale.US keeps the digits and separators independent of the device locale. parse
            // reads from the start of the text and may ignore trailing characters.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value);
        } catch (ParseException e) {
            // A ParseException is swallowed, so callers cannot tell a bad date from a missing one.
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPlaylist() {
        return playlist;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
