/*
 * Shows one friend's profile from Intent extras and lets the user either delete that friend or
 * open a chat with them. getIntentLaunch packs five string extras, init copies name, avatar, sn_id
 * and mobile into the bound views, and onClick either asks the presenter to delete the friend
 * whose uid is the "target" extra or starts ChatActivity with the same five extras. The presenter
 * reports the delete result through deleteSuccess, which closes the loading indicator opened in
 * onClick. On "SUCCESS" it also removes the friend's row from the local friend table and closes
 * the screen. Extras are read back from getIntent each time they are needed instead of being kept
 * in fields.
 */
package com.example.apolloyun.chat.view.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.presenter.FriendDataPresenter;
import com.example.apolloyun.chat.util.GlideLoadUtil;
import com.example.apolloyun.chat.view.chat.ChatActivity;
import com.example.apolloyun.chat.view.interfaces.FriendDataView;
import com.example.apolloyun.chat.widget.NavBar;

/**
 * 好友资料页面
 */
public class FriendDataActivity extends BaseActivity<FriendDataView, FriendDataPresenter> implements FriendDataView {

    @BindView(R.id.navbar)
    NavBar navbar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_deleteFriend)
    TextView tv_deleteFriend;
    @BindView(R.id.tv_sendMessage)
    TextView tv_sendMessage;

    /**
     * The keys written here must match those read in init, onClick and deleteSuccess; "target"
     * carries the friend's uid, which is also the uid column of the local friend table.
     */
    public static Intent getIntentLaunch(Context context, String target, String name, String sn_id, String mobile, String avatar) {
        Intent intent = new Intent(context, FriendDataActivity.class);
        intent.putExtra("target", target);
        intent.putExtra("name", name);
        intent.putExtra("sn_id", sn_id);
        intent.putExtra("mobile", mobile);
        intent.putExtra("avatar", avatar);
        return intent;
    }

    @Override
    protected FriendDataPresenter createPresenter() {
        return new FriendDataPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_friend_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_name.setText(getIntent().getStringExtra("name"));
        GlideLoadUtil.loadWithDefaultWithCircle(getViewContext(), img_photo, getIntent().getStringExtra("avatar"));
        tv_id.setText(getIntent().getStringExtra("sn_id"));
        tv_phone.setText(getIntent().getStringExtra("mobile"));
    }

    @OnClick({R.id.tv_deleteFriend, R.id.tv_sendMessage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_deleteFriend://删除好友
                // The loading indicator stays up until deleteSuccess calls hideLoading.
                showLoading();
                getPresenter().deleteFriend(getIntent().getStringExtra("target"));
                break;
            case R.id.tv_sendMessage://发送消息
                // Passes the five extras on unchanged, so the chat screen gets the same friend
                // identity this screen was opened with.
                startActivity(ChatActivity.getIntentLaunch(getViewContext(), getIntent().getStringExtra("target"), getIntent().getStringExtra("name"),
                        getIntent().getStringExtra("sn_id"), getIntent().getStringExtra("mobile"), getIntent().getStringExtra("avatar")));
                break;
        }
    }

    @Override
    public void deleteSuccess(RegisterBean data) {
        // Hidden before the code is checked, so the indicator closes whatever the server answers.
        hideLoading();
        // Only "SUCCESS" and "FAIL" are handled; any other code shows no toast and leaves the
        // screen open.
        if ("SUCCESS".equals(data.getResponse_code())) {
            showToast("删除成功");
            // Removes every local row whose uid equals the target, so the contacts list no longer
            // shows this friend the next time it reloads from the table.
            chatDatabase.delete("friend", "uid=?", new String[]{getIntent().getStringExtra("target")});
            finish();

        } else if ("FAIL".equals(data.getResponse_code())) {
            showToast("删除失败");
        }
    }
}
