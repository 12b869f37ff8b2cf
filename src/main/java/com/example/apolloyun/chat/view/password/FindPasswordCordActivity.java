/*
 * Second step of password recovery: shows a code-entry screen for the number passed by
 * FindPasswordActivity and, once VerifyCodeView reports a full code, sends the number and code
 * through FindPasswordCordPresenter. The reply arrives in verifySuccess, which hides the loading
 * indicator and opens SetNewPasswordActivity with the same number and code, so both fields must be
 * set before the reply comes back.
 */
package com.example.apolloyun.chat.view.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.common.AppManager;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.presenter.FindPasswordCordPresenter;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.interfaces.FindPasswordCordView;
import com.example.apolloyun.chat.view.register.VerifyCodeView;

public class FindPasswordCordActivity extends BaseActivity<FindPasswordCordView,FindPasswordCordPresenter>
        implements FindPasswordCordView,VerifyCodeView.InputCompleteListener {

    @BindView(R.id.verifycodeview) VerifyCodeView verifycodeview;
    @BindView(R.id.img_finish) ImageView img_finish;
    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.tv_code) TextView tv_code;
    @BindView(R.id.tv_time) TextView tv_time;

    /**
     * mobile is set in init from the launch intent and code in inputComplete; verifySuccess
     * forwards both.
     */
    private String mobile,code;

    @OnClick({R.id.img_finish,R.id.tv_login})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_login:
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.img_finish:
                finish();
                break;
        }
    }

    public static final Intent getLaunchIntent(Context context,String phone) {
        Intent intent = new Intent(context, FindPasswordCordActivity.class);
        intent.putExtra("mobile",phone);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // Uses the ac_register_code layout, which must contain every id bound for this class.
        return R.layout.ac_register_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without this registration inputComplete is never called and no code is sent.
        verifycodeview.setInputCompleteListener(this);
        mobile = getIntent().getStringExtra("mobile");
        tv_code.setText(String.format(getResources().getString(R.string.register_code_hint2),mobile));
    }

    @Override
    protected FindPasswordCordPresenter createPresenter() {
        return new FindPasswordCordPresenter();
    }

    @Override
    public void invalidContent() {

    }

    @Override
    public void inputComplete(String code) {
        this.code = code;
        // showLoading comes after the request is issued; each complete entry starts a new request.
        getPresenter().sendCode(mobile,code);
        showLoading();
    }

    @Override
    public void verifySuccess(RegisterBean registerBean) {
        hideLoading();
        // Proceeds without reading the response code, passing the stored number and code on.
        startActivity(SetNewPasswordActivity.getLaunchIntent(getViewContext(),mobile,code));
    }
}
