/*
 * Callbacks for a request list screen: the loaded SearchAllBean list, and the RegisterBean result
 * of agreeing.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.SearchAllBean;

import java.util.List;

public interface SearchAllView extends BaseView {

    void loadSuccess(List<SearchAllBean> requests);

    void agreeSuccess(RegisterBean registerBean);
}
