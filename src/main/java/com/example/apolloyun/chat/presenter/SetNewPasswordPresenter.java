/*
 * Resets a forgotten password by posting the mobile number, its verification code and the new
 * password. No token is sent, unlike the presenters that change a logged-in user's details. The
 * api field comes from onViewAttach, so the view must be attached before findPassword is called. A
 * successful RegisterBean goes to the view's findSuccess.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.SetNewPasswordView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPasswordPresenter extends BasePresenter<SetNewPasswordView> {
    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }


    public void findPassword(String mobile, String verify_code, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("verify_code", verify_code);
            jsonObject.put("password", password);
            // The confirmation is copied from the password argument, so this screen cannot send a
            // mismatched pair.
            jsonObject.put("password_confirmation", password);


        } catch (JSONException e) {
            // Failure is only printed; the body may then lack the keys after the failing one.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, jsonObject.toString());
        // Sent with no token, because the user is resetting a password rather than changing it
        // while logged in.
        api.findPassword(body)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(this.<RegisterBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>( view) {
                    @Override
                    public void success(RegisterBean registerBean) {
                        view.findSuccess(registerBean);
                    }
                });
    }
}
