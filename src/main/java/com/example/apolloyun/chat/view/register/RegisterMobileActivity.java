/*
 * First registration step. It takes a mobile number and asks RegisterMobilePresenter for an SMS
 * code. On a "SUCCESS" reply in sendSuccess it opens RegisterCodeActivity with that number. The
 * showLoading call in onClick is matched by hideLoading in sendSuccess. img_finish closes the
 * screen, and tv_login opens LoginActivity after AppManager's finishAllActivity.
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
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.presenter.RegisterMobilePresenter;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.interfaces.RegisterMobileView;

public class RegisterMobileActivity extends BaseActivity<RegisterMobileView,RegisterMobilePresenter> implements RegisterMobileView{

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.et_mobile)
    EditText et_mobile;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_register_mobile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_finish,R.id.tv_login,R.id.btn_getCode})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_login:
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.btn_getCode:
                // Only emptiness is checked; the number's format and length are not validated
                // here.
                if(TextUtils.isEmpty(getText(et_mobile))){
                    showToast("请输入手机号");
                }else{
                    showLoading();
                    getPresenter().getCode(getText(et_mobile));
                }
                break;
        }
    }

    /**
     * Takes no extras. The mobile and code extras are added further on by RegisterCodeActivity and
     * RegisterAccountActivity.
     */
    public static Intent getLaunchIntent(Context context){
        return new Intent(context,RegisterMobileActivity.class);
    }

    @Override
    protected RegisterMobilePresenter createPresenter() {
        return new RegisterMobilePresenter();
    }


    @Override
    public void sendSuccess(RegisterCodeBean bean) {
        hideLoading();
        // Only "SUCCESS" and "FAIL" give feedback; any other code, including null, just hides the
        // loading indicator.
        if("SUCCESS".equals(bean.getResponse_code())){
            // The number is read from et_mobile when the reply arrives and becomes the "mobile"
            // extra. RegisterCodeActivity displays it and sends it with the code.
            startActivity(RegisterCodeActivity.getLaunchIntent(getViewContext(),getText(et_mobile)));
            showToast("短信验证码已发送");
        }else if("FAIL".equals(bean.getResponse_code())){
            showToast("短信发送失败，请稍后再试");
        }
    }
}
