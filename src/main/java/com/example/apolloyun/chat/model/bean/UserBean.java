/*
 * Gson-filled user record that LoginActivity saves as JSON under "userBean" with
 * PreferencesHelper. setName and setAvatar let the saved copy be updated after a change.
 */
package com.example.apolloyun.chat.model.bean;

/**
 * The logged-in user, with the token that authorizes its calls.
 */
public class UserBean {

    private String uid;
    private String name;
    private String sn_id;
    private String mobile;
    private String avatar;
    /**
     * Field names are JSON keys both for the server answer and for the saved copy, so renaming one
     * loses its value on the next read.
     */
    private String token;
    private String response_msg;

    public String getUid() {
        return uid;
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

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public String getResponse_msg() {
        return response_msg;
    }
}
