/*
 * Presenter for a MainView: it looks up a LoginApi in onViewAttach but issues no requests, and
 * onStart does nothing.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.base.BasePresenter;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.view.interfaces.MainView;

public class MainPresenter extends BasePresenter<MainView> {

    LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }
}
