/*
 * Shows the contacts list: friend rows are read from the local friend table, sorted, and handed to
 * SortAdapter, then refreshed from the server through the presenter. Each onStart installs the
 * side bar callback, loads the table through query, and asks the presenter for the user list; the
 * presenter answers in loadSuccess, which upserts every friend into the table and reloads. The
 * list field is shared between query, which rebuilds it, and the side bar callback, which searches
 * it by letter. Taps on a friend open FriendDataActivity with that friend's fields, a tap on the
 * header opens SearchActivity, and the nav bar icon opens SearchAllActivity.
 */
package com.example.apolloyun.chat.view.friends;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calmeto.base.BaseFragment;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.FriendBean;
import com.example.apolloyun.chat.presenter.FriendPresenter;
import com.example.apolloyun.chat.view.SearchActivity;
import com.example.apolloyun.chat.view.friends.search.AdvertiseLinearLayoutManager;
import com.example.apolloyun.chat.view.friends.search.SideBar;
import com.example.apolloyun.chat.view.friends.search.SortAdapter;
import com.example.apolloyun.chat.view.friends.search.User;
import com.example.apolloyun.chat.view.interfaces.FriendView;
import com.example.apolloyun.chat.view.search.SearchAllActivity;
import com.example.apolloyun.chat.widget.NavBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录页面
 */
public class FriendFragment extends BaseFragment<FriendView, FriendPresenter> implements SortAdapter.OnItemClickListener, FriendView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    /**
     * Replaced by a new list on every query, so the side bar callback always searches the order
     * last given to the adapter.
     */
    private List<User> list;
    @BindView(R.id.navbar)
    NavBar navBar;

    SortAdapter adapter;
    /**
     * Each row gets a new User before it is added, so list entries never share an object.
     */
    User bean;

    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("通讯录");
        navBar.hideBack();
        navBar.setRightIcon(R.mipmap.add_friend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAllActivity.getLaunchIntent(getViewContext()));
            }
        });
        AdvertiseLinearLayoutManager manager = new AdvertiseLinearLayoutManager(getViewContext());
        recyclerView.setLayoutManager(manager);
        // query calls replaceAll on this adapter, so the adapter has to exist before query first
        // runs.
        adapter = new SortAdapter(getViewContext(), FriendFragment.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Local rows are shown first so the list is filled before the server answer arrives in
        // loadSuccess.
        initView();
        query();
        getData();
    }

    private void getData() {
        getPresenter().getUser();
    }

    private void initView() {
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scrolls to the first friend whose first letter matches, ignoring case. If none
                // matches, nothing happens. The search header sits at adapter position 0.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        // For a sorted list [Amy, Ben, Bob], selecting "b" matches index 1 and
                        // scrolls to adapter position 2.
                        recyclerView.smoothScrollToPosition(i + 1);
                        return;
                    }
                }
            }
        });
    }

    public void query() {
        list = new ArrayList<>();
        // Reads every row and column with no ordering; the display order comes only from the sort
        // below.
        Cursor cursor = chatDatabase.query("friend", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            bean = new User();
            bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setSn_id(cursor.getString(cursor.getColumnIndex("sn_id")));
            bean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            bean.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            list.add(bean);
        }
        // Collections.sort uses User's natural ordering, so User has to be Comparable; the side
        // bar search depends on this order grouping names by first letter.
        Collections.sort(list);
        adapter.replaceAll(list);
        adapter.notifyDataSetChanged();
        // Closed only after all rows are copied into User objects, since the cursor's values
        // cannot be read once it is closed.
        cursor.close();
    }

    @Override
    public void onItemClickListener(int position, String uid, String name, String sn_id, String mobile, String avatar) {
        startActivity(FriendDataActivity.getIntentLaunch(getViewContext(), uid, name, sn_id, mobile, avatar));
    }

    @Override
    public void onHeaderClickListener() {
        startActivity(SearchActivity.getIntentLaunch(getViewContext()));
    }

    @Override
    public void loadSuccess(List<FriendBean> data) {
        for (int i = 0; i < data.size(); i++) {
            ContentValues value = new ContentValues();
            value.put("uid", data.get(i).getUid());
            value.put("name", data.get(i).getName());
            value.put("sn_id", data.get(i).getSn_id());
            value.put("mobile", data.get(i).getMobile());
            value.put("avatar", data.get(i).getAvatar());
            // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint of the table
            // replaces the stored row instead of failing; nothing here removes rows for friends
            // missing from data.
            chatDatabase.insertWithOnConflict("friend", null, value, SQLiteDatabase.CONFLICT_REPLACE);
            value.clear();
            // query runs once per friend inside the loop: with three friends the table is re-read
            // and the adapter refreshed three times, and only the last pass shows them all. An
            // empty data list causes no reload.
            query();
        }
    }

}
