/*
 * Second registration step. It shows the mobile from the launch Intent and runs a 60-second
 * countdown in tv_time. It sends the code entered in VerifyCodeView to RegisterCodePresenter once
 * input is complete. The entered code is kept in a field so verifySuccess can pass it on, with the
 * mobile, to RegisterAccountActivity on "SUCCESS". The countdown is a Runnable that re-posts
 * itself on handler every second; init starts it and onDestroy removes it.
 */
package com.example.apolloyun.chat.view.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.common.AppManager;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.RegisterBean;
import com.example.apolloyun.chat.presenter.RegisterCodePresenter;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.interfaces.RegisterCodeView;

public class RegisterCodeActivity extends BaseActivity<RegisterCodeView,RegisterCodePresenter> implements RegisterCodeView,VerifyCodeView.InputCompleteListener{

    @BindView(R.id.verifycodeview)
    VerifyCodeView verifycodeview;
    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private String mobile;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_register_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        verifycodeview.setInputCompleteListener(this);
        mobile = getIntent().getStringExtra("mobile");
        // The mobile from the extras fills the placeholder of the register_code_hint2 format
        // string.
        tv_code.setText(String.format(getResources().getString(R.string.register_code_hint2),mobile));
        // The first tick runs one second after init, so tv_time shows its layout text until then.
        handler.postDelayed(runnable,1000);
    }
    @OnClick({R.id.img_finish,R.id.tv_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_login:
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the pending tick would keep firing every second after the activity is
        // gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected RegisterCodePresenter createPresenter() {
        return new RegisterCodePresenter();
    }

    @Override
    public void invalidContent() {

    }

    @Override
    public void inputComplete(String code) {
        // Stored before the request so verifySuccess can pass the same code to the next screen.
        this.code = code;
        getPresenter().sendCode(mobile,code);
        // hideLoading in verifySuccess ends this indicator.
        showLoading();
    }

    public static Intent getLaunchIntent(Context context ,String mobile){
        Intent intent = new Intent(context,RegisterCodeActivity.class);
        intent.putExtra("mobile",mobile);
        return intent;
    }

    /**
     * Read and changed by every tick; it starts at 60 and is never reset, so the countdown runs
     * once per activity instance.
     */
    private int secondsLeft = 60;
    Handler handler = new Handler();

    // counts down once per second and hides the timer when it runs out
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next tick is posted before the work below, so an exception caught here does
                // not stop the countdown. At 0, the removeCallbacks below cancels the tick just
                // posted. Trace: ticks at 1 s through 60 s show 59 down to 0, and the 60th tick
                // hides tv_time.
                handler.postDelayed(this, 1000);
                secondsLeft--;
                tv_time.setText(String.format(getResources().getString(R.string.register_code_hint3), "" + secondsLeft));
                if (secondsLeft == 0 || secondsLeft < 0) {
                    handler.removeCallbacks(runnable);
                    tv_time.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void verifySuccess(RegisterBean bean) {
        hideLoading();
        // Only "SUCCESS" and "FAIL" give a toast; any other code just hides the loading indicator.
        if("SUCCESS".equals(bean.getResponse_code())){
            showToast("验证成功");
            // This activity is not finished, so its countdown keeps ticking while
            // RegisterAccountActivity is on top.
            startActivity(RegisterAccountActivity.getLaunchIntent(getViewContext(),mobile,code));
        }else if("FAIL".equals(bean.getResponse_code())){
            showToast("验证失败");
        }
    }

}
