/*
 * Fetches update information for a MineView. getVersionCode queries api.getVersionCode with the
 * fixed platform string "android" and sends the UpdateBean to loadSuccess. getAPKaddress fetches a
 * UrlBean for loadUrl. Neither request carries a token, and both rely on api being set in
 * onViewAttach.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.UpdateBean;
import com.example.apolloyun.chat.model.bean.UrlBean;
import com.example.apolloyun.chat.view.interfaces.MineView;

public class MinePresenter extends BasePresenter<MineView> {

    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }

    public void getVersionCode(){
        // The platform argument is always the literal "android"; callers cannot choose another
        // value.
        api.getVersionCode("android")
                .compose(new ResponseTransformer<UpdateBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<UpdateBean>(view) {
                    @Override
                    public void success(UpdateBean updateBean) {
                        ((MineView)view).loadSuccess(updateBean);
                    }
                });
    }

    /**
     * Independent of getVersionCode; the two can be called in either order and each reports
     * through its own view method.
     */
    public void getAPKaddress(){
        api.getAPKaddress()
                .compose(new ResponseTransformer<UrlBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<UrlBean>(view) {
                    @Override
                    public void success(UrlBean urlBean) {
                        ((MineView)view).loadUrl(urlBean);
                    }
                });
    }
}
