/*
 * Second step of changing the account's mobile number: shows a code-entry screen for the number
 * from the launch intent, and when VerifyCodeView reports a complete code, sends the number and
 * code through UpdateMobileCodePresenter. The presenter answers through verifySuccess, which hides
 * the loading indicator started in inputComplete and then either closes the screen or shows the
 * server's message.
 */
package com.example.apolloyun.chat.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterCodeBean;
import com.example.apolloyun.chat.presenter.UpdateMobileCodePresenter;
import com.example.apolloyun.chat.view.interfaces.UpdateMobileCodeView;
import com.example.apolloyun.chat.view.register.VerifyCodeView;

public class UpdateMobileCodeActivity extends BaseActivity<UpdateMobileCodeView, UpdateMobileCodePresenter>
        implements UpdateMobileCodeView, VerifyCodeView.InputCompleteListener {

    @BindView(R.id.verifycodeview)
    VerifyCodeView verifycodeview;
    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private String mobile, code;

    @OnClick({R.id.img_finish})
    public void onClick(View v) {
        if (v.getId() == R.id.img_finish) {
            finish();
        }
    }

    /**
     * Stores the phone under the "mobile" key, the same key init reads back.
     */
    public static Intent getLaunchIntent(Context context,String phone) {
        Intent intent = new Intent(context, UpdateMobileCodeActivity.class);
        intent.putExtra("mobile", phone);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_update_mobile_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Makes VerifyCodeView report completed input to inputComplete; without it no request is
        // ever sent.
        verifycodeview.setInputCompleteListener(this);
        mobile = getIntent().getStringExtra("mobile");
        // A missing extra leaves mobile null, and that null is both formatted into the hint and
        // later sent to the presenter.
        tv_code.setText(String.format(getResources().getString(R.string.register_code_hint2), mobile));
    }

    @Override
    protected UpdateMobileCodePresenter createPresenter() {
        return new UpdateMobileCodePresenter();
    }

    @Override
    public void inputComplete(String code) {
        this.code = code;
        getPresenter().updateCode(mobile, code);
        showLoading();
    }

    @Override
    public void invalidContent() {

    }

    @Override
    public void verifySuccess(RegisterCodeBean registerCodeBean) {
        hideLoading();
        // Constant-first equals tolerates a null response code; any code other than SUCCESS or
        // FAIL only hides the loading indicator and keeps the screen open.
        if ("SUCCESS".equals(registerCodeBean.getResponse_code())) {
            showToast("修改成功");
            finish();
        } else if ("FAIL".equals(registerCodeBean.getResponse_code())) {
            showToast(registerCodeBean.getResponse_msg());
        }
    }
}
