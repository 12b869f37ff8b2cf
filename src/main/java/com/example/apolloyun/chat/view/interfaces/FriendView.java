/*
 * Callback for a friend list screen, delivering the loaded list of FriendBean entries.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.FriendBean;

import java.util.List;

public interface FriendView extends BaseView {

    void loadSuccess(List<FriendBean> friends);
}
