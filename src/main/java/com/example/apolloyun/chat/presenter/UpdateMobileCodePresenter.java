/*
 * Confirms a mobile number change by posting the number and its verification code together with
 * MainActivity.default_token. The LoginApi field is set only in onViewAttach, so updateCode needs
 * the view attached first. The server's reply is read as a RegisterCodeBean and passed to the
 * view's verifySuccess.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.UpdateMobileCodeView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMobileCodePresenter extends BasePresenter<UpdateMobileCodeView> {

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
     * Both arguments go into the body as given; nothing here checks that the code is non-empty.
     */
    public void updateCode(String mobile, String verify_code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("verify_code", verify_code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, jsonObject.toString());
        // Unlike the code request in UpdateMobilePresenter, this call carries the session token as
        // well as the body.
        api.updateMobile(MainActivity.default_token, body)
                .compose(new ResponseTransformer<RegisterCodeBean>())
                .compose(this.<RegisterCodeBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterCodeBean>() {
                    @Override
                    public void success(RegisterCodeBean registerBean) {
                        view.verifySuccess(registerBean);
                    }
                });
    }
}
