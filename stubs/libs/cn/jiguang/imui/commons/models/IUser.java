// Stand-in for the cn.jiguang.imui chat UI library (not served here): the sender of a message,
// as the message list needs it (id, name shown to people, avatar path handed to the ImageLoader).
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
