/*
 * Serializable record of a chat relation with one user, stored by ChatRelationDao with snsId as
 * the key. Its fields map one to one onto that table's columns. The no-argument constructor and
 * the setters let the DAO refill an existing instance.
 */
package com.lanvevan.app.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 聊天关系
 */
@Keep
public class ChatRelation implements Serializable {
    /**
     * Fixed explicitly so serialized forms stay compatible when compatible changes are made to the
     * class.
     */
    private static final long serialVersionUID = 8071734074413150308L;
    //用户Id
    private String snsId;
    //聊天次数
    private int chatCount;
    //聊天开始时间
    private long chatBeginTime;
    //是否标记为聊天
    private boolean isChat;
    //用户性别
    private String gender;

    /**
     * Argument order matches the column order that ChatRelationDao.readEntity passes in.
     */
    public ChatRelation(String snsId, int chatCount, long chatBeginTime, boolean isChat, String gender) {
        this.snsId = snsId;
        this.chatCount = chatCount;
        this.chatBeginTime = chatBeginTime;
        this.isChat = isChat;
        this.gender = gender;
    }
    public ChatRelation() {
       // default constructor
    }

    public String getSnsId() {
        return snsId;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public long getChatBeginTime() {
        return chatBeginTime;
    }

    public void setChatBeginTime(long chatBeginTime) {
        this.chatBeginTime = chatBeginTime;
    }

    public boolean getIsChat() {
        return isChat;
    }

    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
