/*
 * Changes the account password: onClick checks the three fields locally, then shows a loading
 * indicator and passes the old password, the new one and the repeated new one to
 * UpdatePasswordPresenter, whose reply arrives in updateSuccess. Nothing is sent unless every
 * check passes, and updateSuccess hides the indicator shown before the request.
 */
package com.example.apolloyun.chat.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.presenter.UpdatePasswordPresenter;
import com.example.apolloyun.chat.view.interfaces.UpdatePasswordView;

public class UpdatePasswordActivity extends BaseActivity<UpdatePasswordView, UpdatePasswordPresenter>
        implements UpdatePasswordView {

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_newPassword)
    EditText et_newPassword;
    @BindView(R.id.et_newPasswords)
    EditText et_newPasswords;
    @BindView(R.id.btn_update)
    Button btn_update;

    @OnClick({R.id.btn_update})
    public void onClick() {
        // Checks run in order and stop at the first failure; text is trimmed first, so a field of
        // only spaces counts as empty.
        if("".equals(et_password.getText().toString().trim())){
            showToast("原始密码不能为空");
            return;
        }
        if("".equals(et_newPassword.getText().toString().trim())){
            showToast("新密码不能为空");
            return;
        }
        if("".equals(et_newPasswords.getText().toString().trim())){
            showToast("新密码不能为空");
            return;
        }
        // Comparison is on trimmed text: "abc " and "abc" pass, while "abc" and "abd" show the
        // mismatch toast.
        if (!et_newPassword.getText().toString().trim().equals(et_newPasswords.getText().toString().trim())) {
            showToast("两次新密码不一致");
            return;
        }
        showLoading();
        // Sends the base class's getText values, not the trimmed strings the checks above used.
        getPresenter().updatePassword(getText(et_password), getText(et_newPassword), getText(et_newPasswords));
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, UpdatePasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_update_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter();
    }

    @Override
    public void updateSuccess(RegisterBean registerBean) {
        hideLoading();
        // A response code other than SUCCESS or FAIL only hides the loading indicator; FAIL shows
        // the server's message and keeps the form open for another try.
        if ("SUCCESS".equals(registerBean.getResponse_code())) {
            showToast("修改成功");
            finish();
        } else if ("FAIL".equals(registerBean.getResponse_code())) {
            showToast(registerBean.getResponse_msg());
        }
    }
}
