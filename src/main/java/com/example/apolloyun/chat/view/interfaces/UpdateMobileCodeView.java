/*
 * Callback for a mobile change step, delivering the RegisterCodeBean result of code verification.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;

public interface UpdateMobileCodeView extends BaseView {

    void verifySuccess(RegisterCodeBean registerCodeBean);
}
