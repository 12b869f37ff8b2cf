/*
 * Callback for a new-password screen, delivering the RegisterBean result of the reset.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.RegisterBean;

public interface SetNewPasswordView extends BaseView {

    void findSuccess(RegisterBean registerBean);
}
