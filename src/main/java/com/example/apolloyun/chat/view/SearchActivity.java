/*
 * Runs a contact-search screen. Typing mirrors the text into a search row, and tapping that row
 * asks the presenter to search. The presenter answers through loadSuccess, which fills a result
 * card. The uid from the last result with a name is kept so the card's action label can open the
 * remark screen for that user.
 */
package com.example.apolloyun.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.SearchBean;
import com.example.apolloyun.chat.presenter.SearchPresenter;
import com.example.apolloyun.chat.util.GlideLoadUtil;
import com.example.apolloyun.chat.view.interfaces.SearchView;
import com.example.apolloyun.chat.view.search.SearchRemarkActivity;

public class SearchActivity extends BaseActivity<SearchView, SearchPresenter> implements SearchView {

    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_searchContent)
    TextView tv_searchContent;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_flag)
    TextView tv_flag;

    /**
     * Set only in loadSuccess when the result has a name. It stays null until then and keeps the
     * earlier user's value if a later search finds no name.
     */
    private String uid;

    public static Intent getIntentLaunch(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @OnClick({R.id.ll_search,
            R.id.tv_finish,
            R.id.tv_flag,
            R.id.et_searchContent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // Blank or whitespace-only input gives a prompt instead of a search. The trimmed
                // text is what gets sent, so "  bob " searches for "bob".
                if (tv_searchContent.getText().toString().trim().equals("")) {
                    showToast("请输入搜索内容");
                } else {
                    // The row is hidden before the call, so it cannot be tapped again while the
                    // loading indicator is up. It reappears only on the next edit.
                    ll_search.setVisibility(View.GONE);
                    showLoading();
                    getPresenter().search(tv_searchContent.getText().toString().trim());
                }
                break;
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_flag:
                // Passes whichever uid the most recent named result stored.
                startActivity(SearchRemarkActivity.getLaunchIntent(getViewContext(),uid));
                break;
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        et_searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit hides the previous result card, so an old result never sits beside
                // new input. The row showing the typed text is made visible for any non-empty
                // text.
                tv_searchContent.setText(s);
                ll_search.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);
                // Clearing the box hides the row again, so the empty-input prompt is reached only
                // while the row is still showing.
                if (s.length() == 0) {
                    ll_search.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void loadSuccess(SearchBean searchBean) {
        hideLoading();
        // A null name counts as no match. Loading is hidden, but the card stays hidden (the last
        // edit hid it) and uid is left unchanged.
        if (searchBean.getName() != null) {
            uid=searchBean.getUid();
            rl_add.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadWithDefaultWithCircle(getViewContext(), img_photo, searchBean.getAvatar());
            tv_name.setText(searchBean.getName());
            tv_mobile.setText(searchBean.getMobile());
            if(searchBean.isContact_status()){
                tv_flag.setText("好友");
                tv_flag.setTextColor(getResources().getColor(R.color.black));
                tv_flag.setBackgroundResource(R.drawable.code);
                // Disabled so an existing contact cannot open the add screen. The other branch
                // re-enables it and resets its colour because the same view is reused across
                // searches.
                tv_flag.setEnabled(false);
            }else{
                tv_flag.setText("添加");
                tv_flag.setTextColor(getResources().getColor(R.color.white));
                tv_flag.setBackgroundResource(R.drawable.login_confirm);
                tv_flag.setEnabled(true);
            }


        }
    }
}
