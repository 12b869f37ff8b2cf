/*
 * Message record for the IMUI list. Text, type and id are fixed at construction. Sender, time
 * string, media path and status are set afterwards through setters, and until then the first three
 * return null. A new message reports SEND_SUCCEED until setMessageStatus changes it.
 */
package com.example.apolloyun.chat.view.chat.chatbean;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/**
 * A message in the message list; type is the ordinal of its MessageType.
 */
public class MyMessage implements IMessage {

    private final String text;
    private final int type;
    private final int id;
    private String mediaFilePath;
    private IUser user;
    private String timeString;
    private MessageStatus messageStatus = MessageStatus.SEND_SUCCEED;

    public MyMessage(String text, int type, int id) {
        this.text = text;
        this.type = type;
        this.id = id;
    }

    @Override
    public String getMsgId() {
        // The int id is turned into a string on each call, e.g. 42 becomes "42".
        return String.valueOf(id);
    }

    @Override
    public IUser getFromUser() {
        // Null until setUserInfo is called.
        return user;
    }

    public void setUserInfo(IUser user) {
        this.user = user;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }
}
