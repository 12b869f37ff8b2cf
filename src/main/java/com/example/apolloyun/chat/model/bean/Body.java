/*
 * Serializable data holder for one chat message or friend event, with its nested sender. Gson
 * fills it from server answers such as ChatDemoBean's body, so each field name is the JSON key,
 * and renaming a field loses that value.
 */
package com.example.apolloyun.chat.model.bean;

import java.io.Serializable;

/**
 * A message or friend event: the body of a pushed line, of an unread item and of a sent message.
 */
public class Body implements Serializable {

    /**
     * An int, so Gson leaves it 0 when the key is absent, while every other field stays null
     * instead.
     */
    private int mid;
    private String target_type;
    private String target;
    private String type;
    private String msg;
    /**
     * From must itself be Serializable, or serializing a Body that has a sender throws
     * NotSerializableException.
     */
    private From from;
    /**
     * Timestamps are kept as the server's strings, and nothing here parses them.
     */
    private String created_at;
    private String reviewed_at;

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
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

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReviewed_at() {
        return reviewed_at;
    }

    public void setReviewed_at(String reviewed_at) {
        this.reviewed_at = reviewed_at;
    }

    /**
     * The sender.
     */
    public static class From implements Serializable {

        /**
         * Gson fills these by key as it does for Body; all are strings, null when absent.
         */
        private String uid;
        private String name;
        private String sn_id;
        private String mobile;
        private String avatar;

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
    }
}
