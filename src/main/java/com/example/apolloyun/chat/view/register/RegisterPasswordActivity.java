/*
 * Second registration step: collects a password twice, checks it, then asks
 * RegisterPasswordPresenter to register using the mobile, code and sn_id extras that
 * getLaunchIntent put on the Intent. The presenter answers through registerSuccess. On SUCCESS
 * that method starts a login with the same mobile and the confirmation password. LoginSuccess then
 * stores the user and opens the main screen. A loading indicator is shown around each presenter
 * call and hidden in the matching callback.
 */
package com.example.apolloyun.chat.view.register;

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
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.RegisterPasswordPresenter;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.MainActivity;
import com.example.apolloyun.chat.view.interfaces.RegisterPasswordView;

public class RegisterPasswordActivity extends BaseActivity<RegisterPasswordView,RegisterPasswordPresenter> implements RegisterPasswordView {
    @BindView(R.id.img_finish) ImageView img_finish;
    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.et_password) EditText et_password;
    @BindView(R.id.et_passwords) EditText et_passwords;
    @BindView(R.id.btn_login) Button btn_login;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_register_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected RegisterPasswordPresenter createPresenter() {
        return new RegisterPasswordPresenter();
    }

    @OnClick({ R.id.img_finish, R.id.btn_login,R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure: empty password, empty
                // confirmation, then mismatch. For example, "abc" and "abd" pass both emptiness
                // checks and fail at the comparison.
                if (TextUtils.isEmpty(getText(et_password))){
                    showToast("密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(getText(et_passwords))){
                    showToast("确认密码不能为空");
                    return;
                }
                if (!getText(et_password).equals(getText(et_passwords))){
                    showToast("两次输入的密码不一致");
                    return;
                }
                showLoading();
                // Extras are read back under the same keys getLaunchIntent writes, and a missing
                // extra arrives as null.
                getPresenter().register(getIntent().getStringExtra("sn_id"),getText(et_password),getIntent().getStringExtra("mobile"),getIntent().getStringExtra("code"));
                break;
            case R.id.tv_login:
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
        }
    }

    /**
     * The three values travel as extras and are only read when btn_login is tapped, or by
     * registerSuccess for the mobile.
     */
    public static Intent getLaunchIntent(Context context, String mobile, String code, String sn_id){
        Intent intent = new Intent(context, RegisterPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        intent.putExtra("sn_id", sn_id);
        return intent;
    }

    @Override
    public void registerSuccess(RegisterBean bean) {
        hideLoading();
        // A response code other than SUCCESS or FAIL hides the loading indicator and shows no
        // message.
        if ("SUCCESS".equals(bean.getResponse_code())){
            showToast("注册成功");
            // Logs in with et_passwords, which matched et_password when the register call was
            // made.
            getPresenter().login(getIntent().getStringExtra("mobile"),getText(et_passwords));
            // Shown after the login call is issued and hidden again at the start of LoginSuccess.
            showLoading();
        }else if ("FAIL".equals(bean.getResponse_code())){
            showToast("注册失败");
        }
    }

    @Override
    public void LoginSuccess(UserBean bean) {
        hideLoading();
        // A non-null response_msg is treated as a login failure: the message is shown and nothing
        // is saved.
        if (bean.getResponse_msg() != null){
            showToast(bean.getResponse_msg());
            return;
        }
        // SearchAllActivity reads this userBean back under the same key to get the current uid.
        PreferencesHelper.saveData("userBean", bean);
        AppManager.getAppManager().finishAllActivity();
        startActivity(MainActivity.getLaunchIntent(getViewContext()));
    }
}
