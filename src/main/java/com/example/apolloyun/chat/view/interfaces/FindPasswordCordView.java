/*
 * Callback for a password-recovery screen, delivering the RegisterBean result of a code
 * verification step.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.RegisterBean;

public interface FindPasswordCordView extends BaseView {

    void verifySuccess(RegisterBean registerBean);
}
