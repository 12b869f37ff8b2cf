/*
 * Callback for a profile name screen, delivering the PersonNameBean result of a name update.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.PersonNameBean;

public interface PersonNameView extends BaseView {

    void updateSuccess(PersonNameBean personNameBean);
}
