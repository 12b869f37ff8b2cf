/*
 * Names the onefriendchat table and its columns and builds its creation statement from those
 * constants.
 */
package com.calmeto.utils.sql;

/**
 * Describe:私聊表
 */
public class OneFriendChatSql {
    public static final String TABLE_NAME = "onefriendchat";

    /**
     * Because uid is the primary key, the table holds at most one row per uid, so a second plain
     * insert for the same uid fails.
     */
    public static final String UID = "uid";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String SNID = "sn_id";
    public static final String MOBILE = "mobile";
    public static final String AVATAR = "avatar";
    public static final String MSG = "msg";
    public static final String TIME = "time";
    public static final String FLAG = "flag";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";

    /**
     * flag is the only integer column, and msg, time, width and height are all stored as varchar.
     */
    public static final String CREATE_TAB_CHAT = "create table if not exists " +
            TABLE_NAME + "(" + UID + " varchar primary key unique not null," +
            TYPE + " varchar," + NAME + " varchar," + SNID + " varchar," +
            MOBILE + " varchar," + AVATAR + " varchar," + MSG + " varchar," + TIME + " varchar," +
            FLAG+" integer,"+  WIDTH + " varchar," + HEIGHT + " varchar)";

}
