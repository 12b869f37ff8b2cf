package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.UpdateMobileView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a verification code for a new mobile number through the same api.getCode call that
 * RegisterPresenter uses for sign-up. The api field is filled in onViewAttach, which must run
 * before getCode. The returned code bean goes to the view's sendSuccess.
 */
public class UpdateMobilePresenter extends BasePresenter<UpdateMobileView> {

    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }

    public void getCode(String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body has only the "mobile" key, with no token, the same request shape as the
            // registration code request.
            jsonObject.put("mobile", mobile);

        } catch (JSONException e) {
            // Only printed; the request below is still sent.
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
}
