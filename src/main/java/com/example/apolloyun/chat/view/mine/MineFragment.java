/*
 * Fragment for the account page: onStart fills the avatar, name and sn_id from the UserBean saved
 * under "userBean", and onClick sends three rows to other screens, one to a version check and one
 * to logout. The version check runs in two round trips through MinePresenter: ll_view4 calls
 * getVersionCode and loadSuccess handles the UpdateBean; the VersionWindow's upgrade button
 * reaches onUpgrade, which calls getAPKaddress, and loadUrl takes the UrlBean to start the APK
 * download. Each request shows the loading indicator and the matching result hides it.
 */
package com.example.apolloyun.chat.view.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.calmeto.base.BaseFragment;
import com.calmeto.common.AppManager;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.UpdateBean;
import com.example.apolloyun.chat.model.bean.UrlBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.MinePresenter;
import com.example.apolloyun.chat.util.GlideLoadUtil;
import com.example.apolloyun.chat.view.LoginActivity;
import com.example.apolloyun.chat.view.interfaces.MineView;
import com.example.apolloyun.chat.widget.VersionWindow;

public class MineFragment extends BaseFragment<MineView, MinePresenter> implements MineView, VersionWindow.OnUpgradeListener{

    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.ll_exit)
    LinearLayout ll_exit;

    /**
     * Reloaded from preferences on every onStart, so changes saved under the same key elsewhere
     * appear when the fragment is shown again.
     */
    private UserBean userBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fr_mine;
    }

    /**
     * Nothing is set up here; the views are filled in onStart instead so they refresh each time
     * the fragment becomes visible.
     */
    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @OnClick({R.id.ll_view1, R.id.ll_view2,R.id.ll_view3,R.id.ll_view4, R.id.ll_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_view1:
                startActivity(PersonDataActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.ll_view2:
                startActivity(UpdatePasswordActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.ll_view3:
                startActivity(UpdateMobileActivity.getLaunchIntent(getViewContext()));
                break;
            case R.id.ll_view4:
                // The loading indicator shown here is hidden again in loadSuccess.
                showLoading();
                getPresenter().getVersionCode();
                break;
            case R.id.ll_exit:
                // The saved user is removed and finishAllActivity is called before LoginActivity
                // starts, so back navigation cannot return to a signed-in screen.
                PreferencesHelper.remove("userBean");
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes a user was saved at login; the three views below are filled straight from the
        // decoded result.
        userBean = PreferencesHelper.getData("userBean", UserBean.class);
        GlideLoadUtil.loadWithDefaultWithCircle(getViewContext(), img_photo, userBean.getAvatar());
        tv_name.setText(userBean.getName());
        tv_photo.setText(userBean.getSn_id());
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void loadSuccess(UpdateBean updateBean) {
        hideLoading();
        // A null version leaves the screen unchanged apart from the "FAIL" check below.
        if(updateBean.getVersion()!=null){
            // Example: installed versionCode 5 against server code 6 opens the upgrade window; 6
            // against 6 shows the up-to-date toast. If packageCode fell back to 0, any positive
            // server code opens the window.
            if (packageCode(getViewContext())<updateBean.getVersion().getVersionCode()){
                // A new window is built for each newer-version result; the listener is set so its
                // upgrade button reaches onUpgrade.
                window = new VersionWindow(getActivity(), getViewContext());
                window.showAtBottom(getActivity());
                window.setOnUpgradeListener(MineFragment.this);
                window.setValue(updateBean.getVersion().getVersion(),updateBean.getVersion().getDescription(),updateBean.getVersion().getSize());
            }else {
                ToastMgr.show("当前已是最新版本！");
            }

        }
        // Checked separately from the version branch, so it runs whether or not a version came
        // back.
        if ("FAIL".equals(updateBean.getResponse_code())) {
            ToastMgr.show("加载失败！");
        }
    }

    private VersionWindow window;

    /**
     * Reads this app's own versionCode from PackageManager; returns 0 if the lookup throws
     * NameNotFoundException.
     */
    public int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    public void onUpgrade() {
        // The loading indicator stays up until loadUrl receives the download address.
        showLoading();
        getPresenter().getAPKaddress();
    }

    @Override
    public void loadUrl(UrlBean urlBean) {
        hideLoading();
        // Fetches the APK from the returned URL under the name app-release.apk; the authority
        // string is passed as the FileProvider authority, so it must match the provider the app
        // declares.
        DownloadManager
                .getInstance(getViewContext())
                .setApkName("app-release.apk")
                .setApkUrl(urlBean.getUrl())
                .setSmallIcon(R.mipmap.chat_icon)
                .setAuthorities("com.example.apolloyun.chat.fileprovider")
                .download();

    }
}
