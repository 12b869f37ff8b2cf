package com.example.apolloyun.chat.model.bean;

/**
 * A user found by sn_id or mobile; no name when none was found.
 */
public class SearchBean {

    private String uid;
    private String name;
    private String mobile;
    private String avatar;
    private boolean contact_status;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isContact_status() {
        return contact_status;
    }
}
