/*
 * Login screen. The login button checks that account and password are filled in, shows loading and
 * hands both to LoginPresenter, which answers with LoginSuccess or LoginHide. On success the user
 * is saved to preferences, every open screen is closed through AppManager, and MainActivity
 * starts. The other two links open the registration and password-recovery screens.
 */
package com.example.apolloyun.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.common.AppManager;
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.LoginPresenter;
import com.example.apolloyun.chat.view.interfaces.LoginView;
import com.example.apolloyun.chat.view.password.FindPasswordActivity;
import com.example.apolloyun.chat.view.register.RegisterMobileActivity;

/**
 * Logs in with an account (sn_id or mobile) and a password; opens registration and password
 * recovery.
 */
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget)
    TextView tv_forget;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks the account first, so with both fields empty only the account prompt
                // shows. The check is for an empty field only, with no trimming, so spaces pass.
                if (TextUtils.isEmpty(getText(et_account))) {
                    showToast("请输入账号");
                } else if (TextUtils.isEmpty(getText(et_password))) {
                    showToast("请输入密码");
                } else {
                    // Shown before the call, and hidden again by LoginSuccess or LoginHide.
                    showLoading();
                    getPresenter().login(getText(et_account), getText(et_password));
                }
                break;
            case R.id.tv_register:
                startActivity(RegisterMobileActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.tv_forget:
                startActivity(FindPasswordActivity.getLaunchIntent(getViewContext()));
                break;
        }
    }

    @Override
    public void LoginSuccess(UserBean bean) {
        // Hides loading before the check, so it also disappears on a refused login.
        LoginHide();
        // A response_msg means the server refused the login.
        if (bean.getResponse_msg() != null) {
            showToast(bean.getResponse_msg());
            return;
        }
        // Saved as JSON under the key "userBean", where later screens can read it with
        // PreferencesHelper.getData.
        PreferencesHelper.saveData("userBean", bean);
        // Closes every registered screen, this one included. finish only schedules the close, so
        // the startActivity below still runs.
        AppManager.getAppManager().finishAllActivity();
        startActivity(MainActivity.getLaunchIntent(getViewContext()));
    }

    @Override
    public void LoginHide() {
        hideLoading();
    }
}
