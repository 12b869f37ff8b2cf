/*
 * Sends chat text and photos for the demo chat screen and reports results to a ChatDemoView.
 * onViewAttach looks up the LoginApi instance that both request methods use, so neither should run
 * before the view is attached. sendMessage builds a JSON body, posts it with the shared
 * MainActivity.default_token, and routes the reply to sendSuccess or sendFeild. sendPhoto uploads
 * raw image bytes and hands the reply, together with the caller's width and height, to
 * sendPhotoSuccess.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.ChatDemoBean;
import com.example.apolloyun.chat.model.bean.SendPhotoBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.ChatDemoView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDemoPresenter extends BasePresenter<ChatDemoView> {

    /**
     * Assigned only in onViewAttach; until then it is null and either send method would throw on
     * use.
     */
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
     * width and height are nested under "extends", and target_type is always
     * "users". If a put throws, the error is only printed and the request still goes out with the
     * fields added so far.
     */
    public void sendMessage(String msg, String width, String height, String target, String from, String type) {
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
        // org.json drops a key whose value is null, so a null target or from is absent from the
        // posted text rather than sent as null.
        RequestBody body = RequestBody.create(MainActivity.JSON, json.toString());
        // The token comes from the shared static MainActivity.default_token, not from an argument,
        // so every message goes out under whichever token is stored there.
        api.sendMessage(MainActivity.default_token, body)
                .compose(new ResponseTransformer<ChatDemoBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<ChatDemoBean>(view) {
                    @Override
                    public void success(ChatDemoBean chatDemoBean) {
                        // Success of the call alone is not enough: a reply whose body has a null
                        // msg goes to sendFeild. A null getBody() would throw here before either
                        // view method runs.
                        if (chatDemoBean.getBody().getMsg() != null) {
                            ((ChatDemoView) view).sendSuccess(chatDemoBean);
                        } else {
                            ((ChatDemoView) view).sendFeild();
                        }
                    }
                });
    }

    public void sendPhoto(byte[] bytes, String type, int PhotoWidth, int PhotoHeight) {
        // PhotoWidth and PhotoHeight are not uploaded; only the bytes go out, labelled
        // multipart/form-data, and the dimensions are captured for the callback.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        api.sendPhoto(MainActivity.default_token, requestFile, type)
                .compose(new ResponseTransformer<SendPhotoBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<SendPhotoBean>() {
                    @Override
                    public void success(SendPhotoBean sendPhotoBean) {
                        ((ChatDemoView) view).sendPhotoSuccess(sendPhotoBean, PhotoWidth, PhotoHeight);
                    }
                });
    }
}
