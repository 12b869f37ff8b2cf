/*
 * Callbacks for the login screen: a successful login with its UserBean, and a hide signal.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.UserBean;

public interface LoginView extends BaseView {

    void LoginSuccess(UserBean userBean);

    void LoginHide();
}
