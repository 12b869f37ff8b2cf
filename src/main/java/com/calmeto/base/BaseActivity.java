/*
 * Base for screens in a view-presenter setup. onCreate sets the layout, binds views, registers
 * with AppManager, creates and attaches the presenter, then calls init. onDestroy undoes these
 * steps. The presenter's onStart runs on each activity onStart. One progress dialog, made on first
 * use, backs showLoading and hideLoading.
 */
package com.calmeto.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmeto.common.AppManager;
import com.calmeto.utils.ToastMgr;

/**
 * A screen: sets its layout, binds its views, attaches its presenter, then runs init.
 * chatDatabase is the logged-in user's database, opened by BaseFragment.newSQL.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    /**
     * Static, so one handle serves every screen; it stays null until a fragment's newSQL runs.
     */
    protected static SQLiteDatabase chatDatabase;

    private P presenter;
    private Unbinder unbinder;
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, since binding looks the annotated views
        // up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        presenter = createPresenter();
        // The cast is unchecked, so a subclass must itself implement V, as LoginActivity does with
        // LoginView. Attaching before init lets init use the presenter.
        presenter.attachView((V) this);
        init(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing first keeps a still-showing dialog from outliving its window. Detaching then
        // ends the calls composed with bindToLifeCycle.
        hideLoading();
        presenter.detachView();
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            // Made once and reused, so repeated showLoading calls show the same dialog.
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastMgr.show(msg);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void finishView() {
        finish();
    }

    public String getText(EditText editText) {
        return editText.getText().toString();
    }
}
