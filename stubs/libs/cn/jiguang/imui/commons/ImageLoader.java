// Stand-in for the cn.jiguang.imui chat UI library (not served here): the app supplies the image
// loading; the message list calls it for avatars, pictures and video covers. Paths are never null
// (the list passes "" for a missing path).
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String string);
}
