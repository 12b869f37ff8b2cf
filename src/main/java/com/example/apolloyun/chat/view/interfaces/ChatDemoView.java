/*
 * Callbacks for a chat screen: a send failure, a sent message's result, and a sent photo's result
 * with its width and height.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.ChatDemoBean;
import com.example.apolloyun.chat.model.bean.SendPhotoBean;

public interface ChatDemoView extends BaseView {

    void sendFeild();

    void sendSuccess(ChatDemoBean chatDemoBean);

    void sendPhotoSuccess(SendPhotoBean sendPhotoBean,int width,int height);
}
