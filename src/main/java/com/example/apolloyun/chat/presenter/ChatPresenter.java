/*
 * Sends chat messages and photos for the chat screen and reports results to a ChatView. LoginApi
 * is looked up in onViewAttach and used by both senders together with MainActivity.default_token.
 * sendMessage carries a caller-supplied ChatDemoBean through the request so the view gets it back
 * beside the server reply. Unlike the demo presenter, it makes no check on the reply's msg.
 * sendPhoto uploads raw bytes and returns the caller's dimensions alongside the reply.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.ChatDemoBean;
import com.example.apolloyun.chat.model.bean.SendPhotoBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.ChatView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPresenter extends BasePresenter<ChatView> {
    /**
     * Set in onViewAttach and read by both senders, which therefore depend on attachment having
     * happened first.
     */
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
     * bean is never serialized; the callback only captures it so the view can pair the reply with
     * the local item that triggered it. If a put throws, the trace is printed and the body is
     * posted with the keys added so far.
     */
    public void sendMessage(ChatDemoBean bean, String msg, String width, String height, String target, String from, String type) {

        JSONObject json = new JSONObject();
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("width", width);
            bodyJson.put("height", height);
            json.put("msg", msg);
            json.put("extends", bodyJson);
            json.put("target", target);
            json.put("target_type", "users");
            json.put("from", from);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keys whose value is null are left out by org.json, so for example a null width yields an
        // empty "extends" object.
        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        api.sendMessage(MainActivity.default_token, body)
                .compose(new ResponseTransformer<ChatDemoBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<ChatDemoBean>(view) {
                    @Override
                    public void success(ChatDemoBean chatDemoBean) {
                        ((ChatView) view).sendSuccess(chatDemoBean, bean);
                    }
                });
    }

    public void sendPhoto(byte[] bytes, String type, int PhotoWidth, int PhotoHeight) {
        // The byte array becomes the entire request body; PhotoWidth and PhotoHeight stay local
        // and reach the view only through sendPhotoSuccess.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        api.sendPhoto(MainActivity.default_token, requestFile, type)
                .compose(new ResponseTransformer<SendPhotoBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<SendPhotoBean>() {
                    @Override
                    public void success(SendPhotoBean sendPhotoBean) {
                        ((ChatView) view).sendPhotoSuccess(sendPhotoBean, PhotoWidth, PhotoHeight);

                    }
                });
    }
}
