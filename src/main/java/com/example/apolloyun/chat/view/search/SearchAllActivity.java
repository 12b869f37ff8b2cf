/*
 * Add-friend screen: shows the list that SearchAllPresenter.selectFriends loads and lets the user
 * accept an entry. onStart requests the list each time the screen becomes visible, and loadSuccess
 * replaces the adapter contents. Tapping an entry's flag calls flagClickListener, which stores the
 * user and row and then calls AgreeFriends. agreeSuccess uses that stored pair to update the row
 * and write the friend into the local friend table.
 */
package com.example.apolloyun.chat.view.search;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.views.NoScrollingRecyclerView;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.adapter.SearchAllAdapter;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.SearchAllBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.SearchAllPresenter;
import com.example.apolloyun.chat.view.SearchActivity;
import com.example.apolloyun.chat.view.interfaces.SearchAllView;
import com.example.apolloyun.chat.widget.NavBar;

import java.util.List;

public class SearchAllActivity extends BaseActivity<SearchAllView, SearchAllPresenter> implements SearchAllView,SearchAllAdapter.OnFlagClickListener{

    @BindView(R.id.navbar)NavBar navBar;
    @BindView(R.id.ll_add)LinearLayout ll_add;
    @BindView(R.id.noScroll_recyclerView)NoScrollingRecyclerView noScroll_recyclerView;

    private SearchAllAdapter adapter;
    /**
     * The logged-in user read from preferences in init; its uid is passed to the adapter.
     */
    private UserBean bean;
    /**
     * user and position are overwritten by each flag tap, and agreeSuccess uses whatever the
     * latest tap stored.
     */
    private SearchAllBean.User user;
    private int position;

    public static Intent getLaunchIntent(Context context){
        return new Intent(context, SearchAllActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_all;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("新增好友");
        // Reads the UserBean that RegisterPasswordActivity saves under the same key after login.
        bean = PreferencesHelper.getData("userBean", UserBean.class);
        LinearLayoutManager manager = new LinearLayoutManager(getViewContext());
        noScroll_recyclerView.setLayoutManager(manager);
        adapter = new SearchAllAdapter(getViewContext(), bean.getUid(), this);
        noScroll_recyclerView.setAdapter(adapter);
    }

    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than init, so the list is fetched again whenever the screen
        // becomes visible, such as after returning from SearchActivity.
        getPresenter().selectFriends();
    }

    @OnClick({R.id.ll_add})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_add:
                startActivity(SearchActivity.getIntentLaunch(getViewContext()));
                break;
        }
    }

    @Override
    public void loadSuccess(List<SearchAllBean> list) {
        adapter.replaceAll(list);
        // notifyDataSetChanged makes the RecyclerView rebind every row for the new list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void agreeSuccess(RegisterBean bean) {
        hideLoading();
        if ("SUCCESS".equals(bean.getResponse_code())){
            showToast("添加好友成功");
            adapter.shuaxin(position);
            ContentValues v = new ContentValues();
            v.put("uid",user.getUid());
            v.put("name",user.getName());
            v.put("sn_id",user.getSn_id());
            v.put("mobile",user.getMobile());
            v.put("avatar",user.getAvatar());
            // If the row collides with an existing one on a unique or primary key, SQLite replaces
            // it instead of failing the insert.
            chatDatabase.insertWithOnConflict("friend",null,v,SQLiteDatabase.CONFLICT_REPLACE);
            v.clear();
        }else {
            showToast("添加好友失败");
        }
    }

    @Override
    public void flagClickListener(SearchAllBean.User user, int position) {
        this.user =user;
        this.position = position;
        getPresenter().AgreeFriends(user.getUid());
        // Hidden again in agreeSuccess, on both success and failure.
        showLoading();
    }
}
