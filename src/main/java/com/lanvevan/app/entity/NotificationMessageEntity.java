/*
 * Carries one push message: its content, its display window (startTime, endTime, visible) and
 * local click state. It is built either empty and filled through setters, or all at once through
 * the full constructor that takes every field. reset() clears only the local fields and leaves the
 * message content as it was.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

/**
 * A push message as stored in NOTIFICATION_MESSAGE_ENTITY. type 1 opens a playlist (playListId),
 * 2 opens link in the browser, 3 opens link in WebActivity. clicked and clickTime are local state.
 */
@Keep
public class NotificationMessageEntity implements Serializable {
    /**
     * A fixed id keeps Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so null can mean that no row key has been assigned yet.
     */
    private Long keyId;
    /**
     * Kept separate from keyId, which reset clears while messageId stays.
     */
    private int messageId;
    private int type;
    private String title;
    private String description;
    private String imageUrl;
    private String link;
    private String playListId;
    private String tips;
    private Date startTime;
    private Date endTime;
    private boolean visible;
    private boolean clicked;
    private Date clickTime;

    public NotificationMessageEntity() {
    }

    /**
     * Parameters follow the field order, keyId first. title, description, imageUrl, link,
     * playListId and tips are all Strings, and startTime, endTime and clickTime are all Dates, so
     * swapped arguments in a call still compile.
     */
    public NotificationMessageEntity(Long keyId, int messageId, int type, String title, String description,
                                     String imageUrl, String link, String playListId, String tips, Date startTime,
                                     Date endTime, boolean visible, boolean clicked, Date clickTime) {
        this.keyId = keyId;
        this.messageId = messageId;
        this.type = type;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.link = link;
        this.playListId = playListId;
        this.tips = tips;
        this.startTime = startTime;
        this.endTime = endTime;
        this.visible = visible;
        this.clicked = clicked;
        this.clickTime = clickTime;
    }

    /**
     * Clears the local state (row key, click), so the message is stored as a new, unread row.
     */
    public void reset() {
        // clickTime is cleared along with clicked, so a reset message carries no click time.
        keyId = null;
        clicked = false;
        clickTime = null;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPlayListId() {
        return playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Boolean getters here use the get prefix, as getClicked does too.
     */
    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public Date getClickTime() {
        return clickTime;
    }

    /**
     * reset clears this along with clicked.
     */
    public void setClickTime(Date clickTime) {
        this.clickTime = clickTime;
    }
}
