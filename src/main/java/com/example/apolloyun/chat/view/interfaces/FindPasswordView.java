/*
 * Callback for a password-recovery screen, delivering the RegisterCodeBean result after a code is
 * sent.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;

public interface FindPasswordView extends BaseView {

    void sendSuccess(RegisterCodeBean registerCodeBean);
}
