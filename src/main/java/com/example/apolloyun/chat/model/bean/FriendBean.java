/*
 * Data holder with a setter for each field. Gson reads it from the server's friend list, and the
 * setters let the app fill it in for the home list. The first five fields follow the server's JSON
 * keys, and the last four describe a conversation.
 */
package com.example.apolloyun.chat.model.bean;

/**
 * A friend from the server, and a conversation row of the home list (type, msg, time, flag = unread count).
 */
public class FriendBean {

    private String uid;
    private String name;
    private String sn_id;
    private String mobile;
    private String avatar;
    private String type;
    private String msg;
    private String time;
    /**
     * Gson leaves it 0 when the key is absent, so a friend read from the server starts with no
     * unread messages.
     */
    private int flag;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn_id() {
        return sn_id;
    }

    public void setSn_id(String sn_id) {
        this.sn_id = sn_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
