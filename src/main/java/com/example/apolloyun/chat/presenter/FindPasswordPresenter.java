/*
 * Requests a verification code for password recovery. getCode posts the mobile number as JSON to
 * api.getCode and passes the returned RegisterCodeBean to the view's sendSuccess. The LoginApi is
 * looked up in onViewAttach, so the request depends on the view being attached first.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.FindPasswordView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordPresenter extends BasePresenter<FindPasswordView> {

    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * No token accompanies the request. With a null mobile, org.json omits the key, so the posted
     * text is just {}.
     */
    public void getCode(String mobile) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        api.getCode(body)
                .compose(new ResponseTransformer<RegisterCodeBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterCodeBean>(view) {
                    @Override
                    public void success(RegisterCodeBean registerCodeBean) {
                        ((FindPasswordView) view).sendSuccess(registerCodeBean);
                    }
                });
    }
}
