/*
 * Changes the user's display name for a PersonNameView. updateData posts {"name": ...} with
 * MainActivity.default_token to api.updateData. The returned PersonNameBean goes to updateSuccess.
 * The LoginApi is looked up in onViewAttach, so this call needs the view attached first.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.PersonNameBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.PersonNameView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonNamePresenter extends BasePresenter<PersonNameView> {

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
     * The name is sent unchanged; an empty string is posted as is, while a null name is dropped by
     * org.json, leaving {}.
     */
    public void updateData(String name) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        // The token comes from the shared static field rather than from the caller, so the update
        // applies to whatever account that token belongs to.
        api.updateData(MainActivity.default_token, body)
                .compose(new ResponseTransformer<PersonNameBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<PersonNameBean>(view) {
                    @Override
                    public void success(PersonNameBean personNameBean) {
                        ((PersonNameView) view).updateSuccess(personNameBean);
                    }
                });
    }
}
