/*
 * Callbacks for the account page: the UpdateBean from a version check, and the UrlBean holding a
 * download address.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.UpdateBean;
import com.example.apolloyun.chat.model.bean.UrlBean;

public interface MineView extends BaseView {
    void loadSuccess(UpdateBean updateBean);

    void loadUrl(UrlBean urlBean);
}
