/*
 * Callbacks for the registration password step: the RegisterBean from registering, then a login
 * result as UserBean.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.UserBean;

public interface RegisterPasswordView extends BaseView {

    void registerSuccess(RegisterBean registerBean);

    void LoginSuccess(UserBean userBean);
}
