/*
 * Callbacks for the home screen: the BindClient result of a bind request, and a list of message
 * Body objects.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.BindClient;
import com.example.apolloyun.chat.model.bean.Body;

import java.util.List;

public interface HomeView extends BaseView {

    void bindSuccess(BindClient bindClient);

    void offMessage(List<Body> messages);
}
