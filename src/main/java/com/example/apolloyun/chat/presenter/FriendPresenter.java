/*
 * Loads the contact list for a FriendView. getUser calls api.getUserList with
 * MainActivity.default_token and hands the parsed List of FriendBean to loadSuccess. api is
 * obtained in onViewAttach and must be set before getUser runs.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.FriendBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.FriendView;

import java.util.List;

public class FriendPresenter extends BasePresenter<FriendView> {

    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }

    public void getUser() {
        api.getUserList(MainActivity.default_token)
                .compose(new ResponseTransformer<List<FriendBean>>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<List<FriendBean>>() {
                    @Override
                    public void success(List<FriendBean> friendBean) {
                        ((FriendView)view).loadSuccess(friendBean);
                    }
                });
    }
}
