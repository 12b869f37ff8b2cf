// Stand-in for the cn.jiguang.imui chat UI library (not served here): one message of the list.
// getType() returns the ordinal of a MessageType; SEND_* rows are drawn on the right, RECEIVE_* on
// the left. getMessageStatus() drives the small status label of a row.
package cn.jiguang.imui.commons.models;

public interface IMessage {

    enum MessageType {
        SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_VIDEO, RECEIVE_VIDEO
    }

    enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED, RECEIVE_GOING, RECEIVE_SUCCEED, RECEIVE_FAILED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();
}
