/*
 * Deletes a contact by id and reports the outcome to a FriendDataView. deleteFriend builds the
 * full request address itself and passes it, with MainActivity.default_token, to api.deleteFriend.
 * The api field used here is set in onViewAttach.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.FriendDataView;

public class FriendDataPresenter extends BasePresenter<FriendDataView> {

    private LoginApi api;


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(LoginApi.class);
    }

    @Override
    public void onStart() {

    }

    public void deleteFriend(String id){
        // The id is concatenated without encoding: id "42" ends the address in "/contacts/42", and
        // a null id yields the text "null" there.
        String url="https://app3.chat.example/api/contacts/"+id;
        api.deleteFriend(url,MainActivity.default_token)
                .compose(new ResponseTransformer<RegisterBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<RegisterBean>(view) {
                    @Override
                    public void success(RegisterBean registerBean) {
                        ((FriendDataView) view).deleteSuccess(registerBean);
                    }
                });
    }
}
