/*
 * Takes a new password twice and, once both fields are filled and match, asks
 * SetNewPasswordPresenter to reset the password for the mobile and code carried in the launch
 * Intent extras. getLaunchIntent writes those two extras under the same keys that onClick reads
 * back. The result arrives in findSuccess. It hides the loading indicator that onClick showed and,
 * on "SUCCESS", sends the user to LoginActivity after AppManager's finishAllActivity.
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
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.presenter.SetNewPasswordPresenter;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.interfaces.SetNewPasswordView;

public class SetNewPasswordActivity extends BaseActivity<SetNewPasswordView,SetNewPasswordPresenter> implements SetNewPasswordView{


    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_passwords)
    EditText et_passwords;
    @BindView(R.id.btn_login)
    Button btn_login;
    @Override
    protected int getLayoutId() {
        return R.layout.ac_set_new_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_finish,R.id.tv_login,R.id.btn_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_login:
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.btn_login:
                // The checks run in order and stop at the first failure: empty password, then
                // empty confirmation, then mismatch. TextUtils.isEmpty treats both null and "" as
                // empty, but a value made only of spaces passes.
                if(TextUtils.isEmpty(getText(et_password))){
                    showToast("密码不能为空");
                }else if(TextUtils.isEmpty(getText(et_passwords))){
                    showToast("确认密码不能为空");
                }else if(!getText(et_password).equals(getText(et_passwords))){
                    showToast("两次输入的密码不一致");
                }else{
                    // hideLoading in findSuccess ends this indicator.
                    showLoading();
                    // getStringExtra returns null for a missing key, so if this screen was not
                    // opened through getLaunchIntent, a null mobile and a null code go to the
                    // presenter.
                    getPresenter().findPassword(getIntent().getStringExtra("mobile"),getIntent().getStringExtra("code"),getText(et_password));
                }
                break;
        }
    }

    @Override
    protected SetNewPasswordPresenter createPresenter() {
        return new SetNewPasswordPresenter();
    }

    /**
     * The "mobile" and "code" keys must match the ones read in onClick, or the reset request gets
     * nulls.
     */
    public static final Intent getLaunchIntent(Context context ,String mobile,String code){
        Intent intent = new Intent(context,SetNewPasswordActivity.class);
        intent.putExtra("mobile",mobile);
        intent.putExtra("code",code);
        return intent;
    }


    @Override
    public void findSuccess(RegisterBean bean) {
        hideLoading();
        // Only "SUCCESS" and "FAIL" show a toast. Any other response code, including null, just
        // hides the loading indicator. Comparing from the literal side keeps a null code from
        // throwing.
        if("SUCCESS".equals(bean.getResponse_code())){
            showToast("修改成功");
            AppManager.getAppManager().finishAllActivity();
            startActivity(LoginActivity.getLaunchIntent(getViewContext()));
        }else if("FAIL".equals(bean.getResponse_code())){
            showToast("修改失败");
        }
    }
}
