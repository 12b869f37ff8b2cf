/*
 * Looks up a user by an id string and passes the single SearchBean result to the view's
 * loadSuccess. The api field is assigned in onViewAttach, so search works only after the view is
 * attached. The call sends MainActivity.default_token with the id.
 */
package com.example.apolloyun.chat.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.example.apolloyun.chat.model.api.LoginApi;
import com.example.apolloyun.chat.model.bean.SearchBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.SearchView;

public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * Package-private rather than private like the other presenters' api fields; still null until
     * onViewAttach runs.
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

    public void search(String mySnID){
        // The token goes first and the searched id second, matching the order of LoginApi.search's
        // parameters.
        api.search(MainActivity.default_token, mySnID)
                .compose(new ResponseTransformer<SearchBean>())
                .compose(this.<SearchBean>bindToLifeCycle())
                .subscribe(new ResponseSubscriber<SearchBean>(view) {
                    @Override
                    public void success(SearchBean searchBean) {
                        view.loadSuccess(searchBean);
                    }
                });

    }
}
