/*
 * Collects an account name as one registration step. It makes no request. It forwards the account,
 * together with the mobile and code it received as Intent extras, to RegisterPasswordActivity.
 * img_finish closes the screen, and tv_login opens LoginActivity after AppManager's
 * finishAllActivity.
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
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.presenter.RegisterAccountPresenter;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.interfaces.RegisterAccountView;

public class RegisterAccountActivity extends BaseActivity<RegisterAccountView,RegisterAccountPresenter> implements RegisterAccountView{

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.btn_continue)
    Button btn_continue;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_register_account;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_finish,R.id.tv_login,R.id.btn_continue})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_login:
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.btn_continue:
                // Only an empty or null account is rejected; the text is not trimmed, so an
                // account of spaces passes.
                if(TextUtils.isEmpty(getText(et_account))){
                    showToast("账号不能为空");
                }else{
                    // The mobile and code extras are forwarded unchanged, and they are null if
                    // this screen was not opened through getLaunchIntent. This activity is not
                    // finished, so it stays underneath the next screen.
                    startActivity(RegisterPasswordActivity.getLaunchIntent(getViewContext(),getIntent().getStringExtra("mobile"),getIntent().getStringExtra("code"),getText(et_account)));
                }
                break;
        }
    }
    @Override
    protected RegisterAccountPresenter createPresenter() {
        return new RegisterAccountPresenter();
    }

    /**
     * RegisterCodeActivity.verifySuccess calls this with the number and the code the user typed.
     * The keys must match those read in onClick.
     */
    public static Intent getLaunchIntent(Context context,String mobile,String code){
        Intent intent = new Intent(context,RegisterAccountActivity.class);
        intent.putExtra("mobile",mobile);
        intent.putExtra("code",code);
        return intent;
    }

}
