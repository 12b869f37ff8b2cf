/*
 * Callback for a profile screen, delivering the PersonPhotoBean result of a photo update.
 */
package com.example.apolloyun.chat.view.interfaces;

import com.calmeto.base.BaseView;
import com.example.apolloyun.chat.model.bean.PersonPhotoBean;

public interface PersonDataView extends BaseView {

    void updateSuccess(PersonPhotoBean photoBean);
}
