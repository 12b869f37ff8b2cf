/*
 * Performs login for a LoginView. login puts the user name and password into a JSON object and
 * posts it to api.login with no token. The parsed UserBean is then passed to LoginSuccess. The api
 * field is assigned in onViewAttach, which has to precede any login call.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.LoginView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }


    @Override
    public void onStart() {

    }

    /**
     * The JSON keys are "username" and "password" whatever the parameter names. A JSONException
     * leaves later keys out but the request is still sent.
     */
    public void login(String name, String password) {
        JSONObject json = new JSONObject();
        try {
            json.put("username", name);
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        // No token is attached, in contrast to most other calls here, which use
        // MainActivity.default_token.
        api.login(body)
                .compose(new ResponseTransformer<UserBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<UserBean>(view) {
                    @Override
                    public void success(UserBean userBean) {
                        ((LoginView) view).LoginSuccess(userBean);
                    }
                });
    }
}
