/*
 * Sends a friend request that carries a remark, with the contact id placed in the URL and only the
 * remark in the JSON body. The api field is set in onViewAttach, which must come first. The
 * request uses MainActivity.default_token, and the result reaches the view through addSuccess.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.SearchRemarkView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRemarkPresenter extends BasePresenter<SearchRemarkView> {

    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }

    public void addFriend(String contact_id, String remark) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Only the remark goes in the body; the contact is chosen by the URL path.
            jsonObject.put("remark", remark);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MainActivity.JSON, jsonObject.toString());
        // The full URL is built here by appending contact_id to a fixed contacts address; for
        // contact_id "42" the path ends in contacts/42, and a null id becomes the text "null".
        api.addFriend("https://app3.service.example/api/contacts/"+contact_id,MainActivity.default_token, body)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(this.<RegisterBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>(view) {
                    @Override
                    public void success(RegisterBean registerBean) {
                        view.addSuccess(registerBean);
                    }
                });
    }
}
