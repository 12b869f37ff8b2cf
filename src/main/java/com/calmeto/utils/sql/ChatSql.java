/*
 * Names a chat message table and its columns and builds the statement that creates it, so query
 * code and the schema share the same strings.
 */
package com.calmeto.utils.sql;

/**
 * Describe:chat表
 */
public class ChatSql {
    public static final String TABLE_NAME = "chat";

    public static final String MID = "mid";
    public static final String TARGET_TYPE = "target_type";
    public static final String TARGET = "target";
    public static final String TYPE = "type";
    public static final String MSG = "msg";
    public static final String UID = "uid";
    public static final String NAME = "name";
    public static final String SNID = "sn_id";
    public static final String MOBILE = "mobile";
    public static final String AVATAR = "avatar";
    public static final String CREATED_AT = "created_at";
    public static final String REVIEWED_AT = "reviewed_at";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String MESSAGE_STATUS = "message_status";


    /**
     * Concatenated from the column constants, so renaming a constant changes the schema; "if not
     * exists" lets it run again without error once the table exists. Only mid and message_status
     * are integer columns, while sizes and times are stored as varchar text.
     */
    public static final String CREATE_TAB_CHAT = "create table if not exists " +
            TABLE_NAME + "(" + MID + " integer primary key unique not null," +
            TARGET_TYPE + " varchar," + TARGET + " varchar," + TYPE + " varchar," +
            MSG + " varchar," + UID + " varchar," + NAME + " varchar," + SNID + " varchar," +
            MOBILE + " varchar," + AVATAR + " varchar," + CREATED_AT + " varchar," +
            REVIEWED_AT + " varchar," + WIDTH + " varchar," + HEIGHT + " varchar," +
            MESSAGE_STATUS + " integer)";

}
