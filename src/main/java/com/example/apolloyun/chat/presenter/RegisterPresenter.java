/*
 * Drives the first step of sign-up: getCode posts a mobile number and reports the returned code
 * bean, and register posts the account details. Both methods read the LoginApi field, which is set
 * only in onViewAttach, so the view must be attached first. No state is kept between the two
 * calls: register takes verify_code as a plain argument, so the caller supplies whatever code the
 * user entered. Each method turns a JSONObject into a RequestBody and passes the call through
 * ResponseTransformer and bindToLifeCycle. It then forwards the result to the view.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.RegisterView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * Assigned only in onViewAttach; until then any request method would dereference null.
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
    // 获取注册的验证码
    public void getCode(String mobile) {
        // The body holds the single key "mobile"; a null number still produces a request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);

        } catch (JSONException e) {
            // Only printed, so a failed put still leads to a request with an incomplete body.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, jsonObject.toString());
        api.getCode(body)
                .compose(new ResponseTransformer<RegisterCodeBean>())
                .compose(this.<RegisterCodeBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterCodeBean>(view) {
                    @Override
                    public void success(RegisterCodeBean registerCodeBean) {
                        view.sendSuccess(registerCodeBean);
                    }
                });
    }

    /**
     * 用户名注册
     *
     * @param sn_id
     * @param password
     * @param mobile
     * @param verify_code
     */
    public void register(String sn_id, String password, String mobile, String verify_code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sn_id", sn_id);
            jsonObject.put("password", password);
            // Confirmation mirrors the password argument, so the pair sent can never differ.
            jsonObject.put("password_confirmation", password);
            jsonObject.put("mobile", mobile);
            jsonObject.put("verify_code", verify_code);

        } catch (JSONException e) {
            // A JSONException here is only printed; the call below still runs with the keys put so
            // far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, jsonObject.toString());
        api.register(body)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(this.<RegisterBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>(view) {
                    @Override
                    public void success(RegisterBean registerBean) {
                        view.registerSuccess(registerBean);
                    }
                });
    }

}
