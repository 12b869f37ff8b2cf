/*
 * Sends a friend request. The target uid arrives as an extra from getLaunchIntent, and the send
 * button passes it with the remark text to SearchRemarkPresenter.addFriend. The reply comes back
 * in addSuccess, which closes the screen on SUCCESS. On FAIL it shows a message and leaves the
 * screen open for another try.
 */
package com.example.apolloyun.chat.view.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.presenter.SearchRemarkPresenter;
import com.example.apolloyun.chat.view.interfaces.SearchRemarkView;
import com.example.apolloyun.chat.widget.NavBar;

public class SearchRemarkActivity extends BaseActivity<SearchRemarkView, SearchRemarkPresenter> implements SearchRemarkView {

    @BindView(R.id.navbar)NavBar navBar;
    @BindView(R.id.et_remark)EditText et_remark;
    @BindView(R.id.btn_send)Button btn_send;

    public static Intent getLaunchIntent(Context context, String uid) {
        Intent intent = new Intent(context, SearchRemarkActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_remark;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("好友请求");
    }

    @Override
    protected SearchRemarkPresenter createPresenter() {
        return new SearchRemarkPresenter();
    }

    @OnClick({R.id.btn_send})
    public void onClick() {
        // The remark is not checked before sending, and the uid comes from the extra written by
        // getLaunchIntent, which is null if absent.
        getPresenter().addFriend(getIntent().getStringExtra("uid"), getText(et_remark));
    }

    @Override
    public void addSuccess(RegisterBean bean) {
        // Other response codes leave the screen open with no message.
        if ("SUCCESS".equals(bean.getResponse_code())){
            showToast("已发送");
            finishView();
        }else if ("FAIL".equals(bean.getResponse_code())){
            showToast("发送失败");
        }
    }
}
