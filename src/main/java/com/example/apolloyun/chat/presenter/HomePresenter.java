/*
 * Drives the home screen: binding a client id to the account and fetching a list of Body items for
 * a HomeView. onViewAttach obtains the LoginApi, and onStart immediately requests the Body list
 * through offMessage. Both requests carry MainActivity.default_token and return their parsed
 * result to the matching view method.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.BindClient;
import com.example.apolloyun.chat.model.bean.Body;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.HomeView;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> {

    private LoginApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {
        // This fetch depends on api having been set in onViewAttach, so onStart is expected to
        // follow attachment.
        offMessage();
    }

    /**
     * Posts {"client_id": ...} and forwards the BindClient reply to bindSuccess. A null client_id
     * leaves the key out, giving an empty object.
     */
    public void bindClient(String client_id) {

        JSONObject json = new JSONObject();
        try {
            json.put("client_id", client_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        api.bindClient(MainActivity.default_token, body)
                .compose(new ResponseTransformer<BindClient>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<BindClient>(view) {
                    @Override
                    public void success(BindClient bindClient) {
                        ((HomeView) view).bindSuccess(bindClient);
                    }
                });
    }

    public void offMessage() {
        // No body is sent; the token alone selects the data, and the resulting list goes unchanged
        // to the view's offMessage.
        api.offMessage(MainActivity.default_token)
                .compose(new ResponseTransformer<List<Body>>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<List<Body>>(view) {
                    @Override
                    public void success(List<Body> body) {
                        ((HomeView) view).offMessage(body);
                    }
                });
    }
}
