/*
 * Presenter for a RegisterAccountView with no API lookup and an empty onStart; it issues no
 * requests.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.base.BasePresenter;
import com.example.apolloyun.chat.view.interfaces.RegisterAccountView;

public class RegisterAccountPresenter extends BasePresenter<RegisterAccountView> {

    @Override
    public void onStart() {

    }
}
