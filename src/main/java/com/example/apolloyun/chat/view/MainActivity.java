/*
 * Hosts three tab fragments in one container and switches by showing one and hiding the rest, so
 * each fragment keeps its state across tab changes. init first reads the saved user's token into a
 * static field. It then adds every fragment in a single transaction, wires each tab view to
 * showTab and finally shows the first tab.
 */
package com.example.apolloyun.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.MainPresenter;
import com.example.apolloyun.chat.view.friends.FriendFragment;
import com.example.apolloyun.chat.view.home.HomeFragment;
import com.example.apolloyun.chat.view.interfaces.MainView;
import com.example.apolloyun.chat.view.mine.MineFragment;

import okhttp3.MediaType;

/**
 * The main screen with the tabs Home, Friends and Mine. Home comes first: it opens the user's
 * database that the others read.
 */
public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView {

    /**
     * The JSON content type with a UTF-8 charset, as an OkHttp MediaType.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The saved user's token, sent as the authorization of every call that needs one.
     */
    public static String default_token;

    /**
     * fragments and tabs are parallel arrays: entry i of one belongs with entry i of the other, so
     * both need the same length and order.
     */
    private final Fragment[] fragments = {new HomeFragment(), new FriendFragment(), new MineFragment()};
    private final int[] tabs = {R.id.tab_home, R.id.tab_friend, R.id.tab_mine};

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needs a user saved under the key userBean before this screen starts.
        default_token = PreferencesHelper.getData("userBean", UserBean.class).getToken();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            final int index = i;
            // Every fragment is added up front, so a later tab change only toggles visibility and
            // never recreates a fragment.
            transaction.add(R.id.fl_content, fragments[i]);
            // i is copied to the final index because the anonymous listener can capture only final
            // or effectively final locals.
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        transaction.commit();
        // Runs after the add transaction is committed; it shows Home and hides Friends and Mine.
        showTab(0);
    }

    /**
     * Example: showTab(2) hides fragments 0 and 1, shows fragment 2 and marks only tab_mine as
     * selected.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            findViewById(tabs[i]).setSelected(i == index);
        }
        transaction.commit();
    }
}
