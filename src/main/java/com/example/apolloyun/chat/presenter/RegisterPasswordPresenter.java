/*
 * Sends the sign-up and login requests for the password step of registration, each as a JSON body
 * built from the caller's strings. onViewAttach must run before either request, because it is the
 * only place the LoginApi field is set. Each method builds a JSONObject and wraps its text in an
 * OkHttp RequestBody using MainActivity.JSON. It then passes the api call through
 * ResponseTransformer and bindToLifeCycle and subscribes. A successful result goes straight to the
 * attached view.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.RegisterPasswordView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPasswordPresenter extends BasePresenter<RegisterPasswordView> {
    /**
     * Null until onViewAttach assigns it, and both request methods read it.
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
            // The confirmation key is filled from the same password argument, so the two values
            // sent always match; for password "abc123" both keys carry "abc123".
            jsonObject.put("password_confirmation", password);
            jsonObject.put("mobile", mobile);
            jsonObject.put("verify_code", verify_code);

        } catch (JSONException e) {
            // A JSONException is only printed here, and the request still goes out with whichever
            // keys were put before the failing one.
            e.printStackTrace();
        }
        // The body is the JSONObject's text at this moment, so later changes to the object would
        // not reach the request.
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

    /**
     * Sends only username and password, with no token, and hands the returned UserBean to the
     * view's LoginSuccess.
     */
    public void login(String username, String password){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("password", password);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MainActivity.JSON, jsonObject.toString());
        api.login(body)
                .compose(new ResponseTransformer<UserBean>())
                .compose(this.<UserBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<UserBean>(view) {
                    @Override
                    public void success(UserBean userBean) {
                        view.LoginSuccess(userBean);
                    }
                });
    }
}
