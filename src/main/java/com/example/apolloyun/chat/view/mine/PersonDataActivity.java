/*
 * Shows the signed-in user's profile and lets them replace the avatar with a gallery pick or a new
 * camera photo, or open the name editor. Each photo source first checks runtime permissions and,
 * if any are missing, requests them and resumes in onRequestPermissionsResult. Once permission is
 * held, the gallery path goes through photo and the camera path through shenqing, which launches
 * the camera with request code 1001 that onActivityResult handles. Both paths end in yasuo, which
 * compresses the file with Luban, reads it into bytes and passes them to the presenter's
 * updatePhoto. updateSuccess stores the returned URL in the cached userBean under the "userBean"
 * preference key, and onStart refills every field from that cache.
 */
package com.example.apolloyun.chat.view.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.CircleImageView;
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.PersonPhotoBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.PersonDataPresenter;
import com.example.apolloyun.chat.util.GlideLoadUtil;
import com.example.apolloyun.chat.util.PhotoUtils;
import com.example.apolloyun.chat.view.interfaces.PersonDataView;
import com.example.apolloyun.chat.widget.NavBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonDataActivity extends BaseActivity<PersonDataView, PersonDataPresenter> implements PersonDataView {
    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.img_photo)
    CircleImageView img_photo;
    @BindView(R.id.ll_update_photo)
    LinearLayout ll_update_photo;
    @BindView(R.id.ll_update_name)
    LinearLayout ll_update_name;
    @BindView(R.id.ll_bind_phone)
    LinearLayout ll_bind_phone;
    @BindView(R.id.ll_id)
    LinearLayout ll_id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_id)
    TextView tv_id;
    /**
     * Cached profile, reloaded from preferences in onStart; updateSuccess changes it and writes it
     * back under the same "userBean" key, so both places must keep using that key.
     */
    private UserBean userBean;

    /**
     * Request codes for the two permission prompts; onRequestPermissionsResult uses them to decide
     * whether to continue to the camera or to the gallery.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 101;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 102;
    /**
     * Dialog items; showChoosePhotoDialog acts on the chosen index, not the text, so index 0
     * starts the gallery flow and index 1 the camera flow. Reordering this array swaps the
     * actions.
     */
    private String[] way = {"相册", "拍照"};

    /**
     * Only these two rows have click handlers; the phone and ID rows are bound but do nothing when
     * tapped.
     */
    @OnClick({R.id.ll_update_photo, R.id.ll_update_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_update_photo:
                showChoosePhotoDialog();
                break;
            case R.id.ll_update_name:
                startActivity(PersonNameActivity.getLaunchIntent(getViewContext()));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last compressed image read in yasuo before it goes to the presenter; each
     * successful read replaces the initial 1024-byte array.
     */
    private byte[] bytes = new byte[1024];

    /**
     * Reads the whole file into memory by copying 1024-byte chunks until read returns -1. A
     * 2500-byte file, for example, takes reads of 1024, 1024 and 452 bytes. Any I/O error
     * propagates to the caller.
     */
    public byte[] readStream(String path) throws Exception {

        FileInputStream inStream = new FileInputStream(path);

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];

        int len = 0;

        while ((len = inStream.read(buffer)) != -1) {

            outStream.write(buffer, 0, len);

        }

        outStream.close();

        inStream.close();

        return outStream.toByteArray();

    }

    /**
     * Preselects item 0 and passes the chosen index to the permission check for that source;
     * returning true from the callback accepts the selection.
     */
    private void showChoosePhotoDialog() {
        //创建单选框
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("选择图片来源")
                .items(way)//列表
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                autoObtainStoragePermission();
                                break;
                            case 1:
                                autoObtainCameraPermission();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                })
                .positiveText("确定")
                .show();
    }

    /**
     * 打开相册申请权限
     */
    private void autoObtainStoragePermission() {
        // The gallery opens only when both read and write storage are granted. If either is
        // missing, both are requested and the flow continues in onRequestPermissionsResult.
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            //有权限直接加载图片
            photo();
        }
    }

    private void photo() {
        // Opens the gallery in single-pick mode. The cast requires getViewContext to return this
        // Activity. The picked image's original path becomes a one-element list that is compressed
        // with a size threshold of 100.
        RxGalleryFinalApi.openRadioSelectImage((Activity) getViewContext(), new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                List<File> files = new ArrayList<>();
                files.add(new File(imageRadioResultEvent.getResult().getOriginalPath()));
                yasuo(getViewContext(), files, 100);
            }
        });
    }

    /**
     * Runs Luban over every file in list, using size as the ignoreBy threshold. onSuccess runs for
     * each result and uploads it, so a list of several files gives several updatePhoto calls.
     */
    public void yasuo(Context context,List<File> list,int size) {
        System.out.println();
        Luban.with(context)
                .load(list)
                .ignoreBy(size)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for .gif paths in any letter case,
                        // such as PHOTO.GIF, so Luban leaves those files uncompressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // The whole compressed file is sent to updatePhoto. If the read fails,
                            // nothing is uploaded and the user is told.
                            bytes = readStream(file.getAbsolutePath());
                            getPresenter().updatePhoto(bytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩失败回调
                    }
                }).launch();    //启动压缩
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED; a read-only mount returns
     * false.
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only grantResults[0] is checked, which is the first permission in each request: CAMERA
        // for the camera code and READ_EXTERNAL_STORAGE for the storage code. An empty result
        // array counts as a denial.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shenqing();
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photo();
                } else {
                    showToast("请允许打开文件！！");
                }
                break;
        }
    }

    /**
     * 拍照申请权限
     */
    private void autoObtainCameraPermission() {
        // The camera flow needs camera access plus both storage permissions because the photo is
        // written to external storage.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                // The rationale toast only informs the user; the permission request below is made
                // either way.
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);//自定义的code
        } else {
            shenqing();
        }
    }

    private void shenqing() {
        // Makes a unique name from the current time in milliseconds, giving <external
        // storage>/temp/<millis>.jpg.
        path = Environment.getExternalStorageDirectory() + "/temp/" + System.currentTimeMillis() + ".jpg";
        if (hasSdcard()) {
            file = new File(path);
            // Creates the temp directory when it is absent so the camera app has somewhere to
            // write.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            imageUri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(getViewContext(), "com.example.apolloyun.chat.fileprovider", file);
            }
            // Request code 1001 must match the case in onActivityResult.
            PhotoUtils.takePicture(this, imageUri, 1001);
        } else {
            showToast("设备没有SD卡！");
        }
    }

    /**
     * Set by shenqing and read back when the camera returns; file is kept in the saved state, as
     * the process may be killed while the camera app is open.
     */
    private Uri imageUri;
    /**
     * onActivityResult reads this field, not imageUri, to locate the captured photo, which is why
     * only this field is saved and restored.
     */
    private File file;
    private String path;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under key "file"; onRestoreInstanceState reads the same key.
        outState.putSerializable("file", file);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        file = (File) savedInstanceState.getSerializable("file");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles any result except a cancel. Only request code 1001 is acted on: it compresses
        // and uploads the file set in shenqing or restored from saved state.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 拍照
                case 1001:
                    //给压缩包赋值
                    try {
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        yasuo(getViewContext(),files,100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PersonDataActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle(R.string.update_data_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every onStart, so returning from PersonNameActivity, which saves a new name
        // under the same key, shows the updated name.
        userBean = PreferencesHelper.getData("userBean", UserBean.class);
        GlideLoadUtil.loadWithDefaultWithCircle(getViewContext(), img_photo, userBean.getAvatar());
        tv_name.setText(userBean.getName());
        tv_phone.setText(userBean.getMobile());
        tv_id.setText(userBean.getSn_id());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_person_data;
    }

    @Override
    protected PersonDataPresenter createPresenter() {
        return new PersonDataPresenter();
    }

    @Override
    public void updateSuccess(PersonPhotoBean bean) {
        // A null URL counts as failure. Otherwise the new URL also goes into the cache so later
        // onStart calls show it.
        if (bean.getUrl() != null) {
            userBean.setAvatar(bean.getUrl());
            PreferencesHelper.saveData("userBean", userBean);
            GlideLoadUtil.loadWithDefaultWithCircle(getViewContext(), img_photo, bean.getUrl());
        } else {
            showToast("修改失败");
        }
    }
}
