/*
 * Uploads a new profile picture for a PersonDataView. updatePhoto sends the raw image bytes with
 * MainActivity.default_token to api.updatePhoto. It then passes the returned PersonPhotoBean to
 * updateSuccess. The api field it uses is set in onViewAttach.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.PersonPhotoBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.PersonDataView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonDataPresenter extends BasePresenter<PersonDataView> {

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
     * The bytes are expected to be already encoded image data; nothing here compresses, resizes or
     * checks them.
     */
    public void updatePhoto(byte[] bytes) {

        // The whole array becomes one request body labelled multipart/form-data; an empty array
        // produces a zero-length body.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        api.updatePhoto(MainActivity.default_token, requestFile)
                .compose(new ResponseTransformer<PersonPhotoBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<PersonPhotoBean>(view) {
                    @Override
                    public void success(PersonPhotoBean personPhotoBean) {
                        ((PersonDataView) view).updateSuccess(personPhotoBean);
                    }
                });
    }


}
