/*
 * Verifies the code sent to a mobile number during registration. sendCode posts the number and
 * code as JSON to api.codeVerify without a token and passes the RegisterBean reply to
 * verifySuccess. The api field is filled in onViewAttach and must be set before sendCode.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.RegisterCodeView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCodePresenter extends BasePresenter<RegisterCodeView> {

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
     * The body matches the password-recovery check: keys "mobile" and "verify_code". A
     * JSONException is only printed, and the partial body is still posted.
     */
    public void sendCode(String mobile, String verify_code) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("verify_code", verify_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        api.codeVerify(body)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>(view) {
                    @Override
                    public void success(RegisterBean registerBean) {
                        ((RegisterCodeView) view).verifySuccess(registerBean);
                    }
                });

    }
}
