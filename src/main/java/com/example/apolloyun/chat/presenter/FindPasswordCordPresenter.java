/*
 * Verifies a mobile number and code during password recovery. sendCode posts both values as JSON
 * to api.codeVerify and hands the parsed RegisterBean to the view's verifySuccess. The api field
 * is filled in onViewAttach, which therefore has to run before sendCode.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.FindPasswordCordView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordCordPresenter extends BasePresenter<FindPasswordCordView> {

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
     * Unlike the chat calls, no token is attached here. A failed put is only printed, so a body
     * missing verify_code can still be sent.
     */
    public void sendCode(String mobile, String verify_code) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("verify_code", verify_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // MainActivity.JSON supplies the media type; a null mobile is dropped from the JSON by
        // org.json rather than sent as null.
        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        api.codeVerify(body)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>(view) {
                    @Override
                    public void success(RegisterBean registerBean) {
                        ((FindPasswordCordView) view).verifySuccess(registerBean);
                    }
                });
    }
}
