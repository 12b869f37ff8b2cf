/*
 * Asks for a new mobile number and requests a verification code for it. onClick checks the field
 * and calls the presenter's getCode. sendSuccess hides the loading state and, on "SUCCESS", opens
 * UpdateMobileCodeActivity with the number. "FAIL" shows an error toast, and any other response
 * code is ignored.
 */
package com.example.apolloyun.chat.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.presenter.UpdateMobilePresenter;
import com.example.apolloyun.chat.view.interfaces.UpdateMobileView;

public class UpdateMobileActivity extends BaseActivity<UpdateMobileView, UpdateMobilePresenter> implements UpdateMobileView {
    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.et_mobile)
    EditText et_mobile;

    @OnClick({R.id.img_finish, R.id.btn_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode:
                // Only an empty field is rejected here; any non-empty text is sent as it is.
                if (TextUtils.isEmpty(getText(et_mobile))) {
                    showToast("请输入手机号");
                    return;
                }
                // Loading stays visible until sendSuccess hides it.
                showLoading();
                getPresenter().getCode(getText(et_mobile));
                break;
            case R.id.img_finish:
                finish();
                break;
            default:
                break;
        }
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, UpdateMobileActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_update_mobile;
    }

    @Override
    protected UpdateMobilePresenter createPresenter() {
        return new UpdateMobilePresenter();
    }

    @Override
    public void sendSuccess(RegisterCodeBean bean) {
        hideLoading();
        if ("SUCCESS".equals(bean.getResponse_code())) {
            // The number is read from et_mobile again at this point, so any edit made while the
            // request was pending is what gets passed on.
            startActivity(UpdateMobileCodeActivity.getLaunchIntent(getViewContext(),getText(et_mobile)));
            showToast("短信验证码已发送");
        } else if ("FAIL".equals(bean.getResponse_code())) {
            showToast("短信发送失败，请稍后再试");
        }
    }
}
