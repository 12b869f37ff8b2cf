/*
 * Names a friend table and its columns and builds the statement that creates it, keyed by uid.
 */
package com.calmeto.utils.sql;

/**
 * Describe:好友信息表
 */
public class FriendSql {
    public static final String TABLE_NAME = "friend";

    public static final String UID = "uid";
    public static final String NAME = "name";
    public static final String SNID = "sn_id";
    public static final String MOBILE = "mobile";
    public static final String AVATAR = "avatar";

    /**
     * Each row needs a non-null uid that no other row shares, and rerunning this statement does
     * nothing once the table exists.
     */
    public static final String CREATE_TAB_CHAT = "create table if not exists " +
            TABLE_NAME + "(" + UID + " varchar primary key unique not null," +
            NAME + " varchar," + SNID + " varchar," +
            MOBILE + " varchar," + AVATAR + " varchar)";

}
