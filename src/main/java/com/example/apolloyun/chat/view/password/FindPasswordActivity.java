/*
 * First step of password recovery: takes a mobile number, asks FindPasswordPresenter to send a
 * code, and on success opens FindPasswordCordActivity for that number, which in turn leads to
 * SetNewPasswordActivity. The result arrives in sendSuccess, which hides the loading indicator
 * shown before the request. The login link leaves the flow by calling AppManager's
 * finishAllActivity before opening the login screen.
 */
package com.example.apolloyun.chat.view.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.common.AppManager;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.presenter.FindPasswordPresenter;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.interfaces.FindPasswordView;

public class FindPasswordActivity extends BaseActivity<FindPasswordView, FindPasswordPresenter>
        implements FindPasswordView {

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * One handler serves all three views, dispatched on the tapped view's id.
     */
    @OnClick({R.id.img_finish, R.id.btn_getCode, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.img_finish:
                finish();
                break;
            case R.id.btn_getCode:
                // An empty number returns before showLoading, so no indicator is left waiting for
                // a reply that never comes.
                if (TextUtils.isEmpty(getText(et_mobile))) {
                    showToast("请输入手机号");
                    return;
                }
                showLoading();
                getPresenter().getCode(getText(et_mobile));
                break;
        }
    }


    public static final Intent getLaunchIntent(Context context) {
        return new Intent(context, FindPasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_find_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected FindPasswordPresenter createPresenter() {
        return new FindPasswordPresenter();
    }

    @Override
    public void sendSuccess(RegisterCodeBean registerCodeBean) {
        hideLoading();
        if ("SUCCESS".equals(registerCodeBean.getResponse_code())) {
            // Reads et_mobile again when the reply arrives, so an edit made while waiting is what
            // the next screen receives.
            startActivity(FindPasswordCordActivity.getLaunchIntent(getViewContext(),getText(et_mobile)));
            showToast("短信验证码已发送");
        } else if ("FAIL".equals(registerCodeBean.getResponse_code())) {
            // FAIL shows a fixed message rather than the server's; any other code only hides the
            // indicator.
            showToast("短信发送失败，请稍后再试");
        }
    }
}
