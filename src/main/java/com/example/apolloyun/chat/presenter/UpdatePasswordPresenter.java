/*
 * Changes a logged-in user's password by posting the old password, the new one and its
 * confirmation with MainActivity.default_token. The api field is assigned in onViewAttach, so the
 * view must be attached before updatePassword is called. A successful RegisterBean is passed to
 * the view's updateSuccess.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.UpdatePasswordView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordView> {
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
     * Unlike the sign-up and reset presenters, the confirmation comes from its own argument, so a
     * mismatched pair is sent as-is.
     */
    public void updatePassword(String old, String pwd, String pwd_con) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("old_password", old);
            jsonObject.put("password", pwd);
            // No check compares pwd and pwd_con here; for "a1" and "a2" both values reach the
            // server unchanged.
            jsonObject.put("password_confirmation", pwd_con);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, jsonObject.toString());
        // The token is read from MainActivity.default_token when the call is made.
        api.updatePassword(MainActivity.default_token, body)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(this.<RegisterBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>(view) {
                    @Override
                    public void success(RegisterBean registerBean) {
                        view.updateSuccess(registerBean);
                    }
                });
    }
}
