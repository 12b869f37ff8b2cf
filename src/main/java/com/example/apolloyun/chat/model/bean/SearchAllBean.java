/*
 * Data holder filled by Gson. Only status has a setter, which lets the app record a changed
 * request state locally. Because uid names the requester, comparing it with the logged-in uid
 * shows who sent the request.
 */
package com.example.apolloyun.chat.model.bean;

/**
 * A friend request that involves me: uid is the requester, user the other person.
 */
public class SearchAllBean {

    private String uid;
    /**
     * An int code, which Gson sets to 0 when the key is missing.
     */
    private int status;
    private String remark;
    private User user;

    public String getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public User getUser() {
        return user;
    }

    /**
     * The other person of a request.
     */
    public static class User {

        /**
         * There are no setters, so these fields are only set by Gson, from the JSON keys of the
         * same names.
         */
        private String uid;
        private String name;
        private String sn_id;
        private String mobile;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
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
    }
}
