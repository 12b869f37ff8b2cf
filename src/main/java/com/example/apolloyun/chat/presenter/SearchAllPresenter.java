/*
 * Loads the list of pending friend entries and accepts one of them, using the shared
 * MainActivity.default_token for both calls. The LoginApi field is filled in onViewAttach, so both
 * methods need the view attached first. Each result is handed to the view: the list to loadSuccess
 * and the accept result to agreeSuccess.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.SearchAllBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.SearchAllView;

import java.util.List;

public class SearchAllPresenter extends BasePresenter<SearchAllView> {

    /**
     * Set in onViewAttach and read by both request methods.
     */
    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }

    public void selectFriends() {
        // The token is read from MainActivity.default_token at call time, so it must already be
        // set there; the response is a List of SearchAllBean.
        api.pending(MainActivity.default_token)
                .compose(new ResponseTransformer<List<SearchAllBean>>())
                .compose(this.<List<SearchAllBean>>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<List<SearchAllBean>>(view) {
                    @Override
                    public void success(List<SearchAllBean> searchAllBeen) {
                        view.loadSuccess(searchAllBeen);
                    }
                });
    }

    /**
     * 同意添加好友
     */
    public void AgreeFriends(String contact_id) {

        // The URL is built per call by appending contact_id and then "/accepts" to a fixed
        // contacts address; contact_id "42" gives a path ending in contacts/42/accepts, and a null
        // id would become the text "null".
        api.agreeFriend("https://app3.service.example/api/contacts/"+contact_id+"/accepts", MainActivity.default_token)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(this.<RegisterBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>() {
                    @Override
                    public void success(RegisterBean registerBean) {
                        view.agreeSuccess(registerBean);
                    }
                });
    }
}
