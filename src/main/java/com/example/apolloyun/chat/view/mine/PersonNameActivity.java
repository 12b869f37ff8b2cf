/*
 * Lets the user edit their nickname. init fills the text box from the cached userBean and sets a
 * nav-bar action that checks the input and asks the presenter to update it. updateSuccess then
 * saves the returned name under the "userBean" preference and closes the screen.
 * PersonDataActivity shows the new name on its next onStart.
 */
package com.example.apolloyun.chat.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.PersonNameBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.PersonNamePresenter;
import com.example.apolloyun.chat.view.interfaces.PersonNameView;
import com.example.apolloyun.chat.widget.NavBar;

public class PersonNameActivity extends BaseActivity<PersonNameView, PersonNamePresenter> implements PersonNameView {
    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.et_name)
    EditText et_name;
    private UserBean userBean;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PersonNameActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        userBean = PreferencesHelper.getData("userBean", UserBean.class);
        navBar.setTitle("昵称");
        navBar.setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "   " trims to "", so the toast is shown
                // and no request is sent.
                if (!"".equals(et_name.getText().toString().trim())) {
                    showLoading();
                    getPresenter().updateData(getText(et_name));
                } else {
                    showToast("昵称不能为空");
                }
            }
        });
        navBar.setRightTextColor(getResources().getColor(R.color.register_title_color));
        // Prefills the current name so the user edits rather than retypes it.
        et_name.setText(userBean.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_person_name;
    }

    @Override
    protected PersonNamePresenter createPresenter() {
        return new PersonNamePresenter();
    }

    @Override
    public void updateSuccess(PersonNameBean bean) {
        hideLoading();
        // A null name means failure. The toast appears only when a response code is also present;
        // otherwise loading is hidden and the screen stays open.
        if (bean.getName() != null) {
            userBean.setName(bean.getName());
            PreferencesHelper.saveData("userBean", userBean);
            finish();
        } else {
            if (bean.getResponse_code() != null) {
                showToast("修改失败");
            }

        }

    }
}
