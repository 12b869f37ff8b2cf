/*
 * Base for tabs hosted in an activity. onCreateView inflates the layout, binds views to it,
 * creates and attaches a presenter and runs init before returning the view. Loading calls go to
 * the hosting activity, which must implement BaseView. newSQL opens the user's database and hands
 * the same handle to BaseActivity, so fragments and activities share one connection.
 */
package com.calmeto.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.sql.ChatSql;
import com.calmeto.utils.sql.FriendSql;
import com.calmeto.utils.sql.OneFriendChatSql;

/**
 * A tab: inflates its layout, binds its views, attaches its presenter, then runs init. Loading
 * shows on its activity.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements BaseView {

    /**
     * Separate from BaseActivity.chatDatabase; newSQL keeps both fields pointing at the same
     * handle.
     */
    protected static SQLiteDatabase chatDatabase;

    private P presenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView((V) this);
        init(savedInstanceState);
        return view;
    }

    /**
     * Opens the database of the user named name, shared with every screen, and makes its tables.
     */
    protected void newSQL(String name) {
        // Closing the previous user's database first leaves a single open connection. For name
        // "user1" the file is user1.db in the app's private database directory.
        if (chatDatabase != null) {
            chatDatabase.close();
        }
        chatDatabase = getActivity().openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
        chatDatabase.execSQL(ChatSql.CREATE_TAB_CHAT);
        chatDatabase.execSQL(FriendSql.CREATE_TAB_CHAT);
        chatDatabase.execSQL(OneFriendChatSql.CREATE_TAB_CHAT);
        BaseActivity.chatDatabase = chatDatabase;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed and recreated while the fragment lives, so bindings are
        // released here. The presenter is detached only in onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Casts the host activity, so a host that is not a BaseView throws ClassCastException here.
     */
    @Override
    public void showLoading() {
        ((BaseView) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseView) getActivity()).hideLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastMgr.show(msg);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    public String getText(EditText editText) {
        return editText.getText().toString();
    }
}
