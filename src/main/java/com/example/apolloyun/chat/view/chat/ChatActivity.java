/*
 * Runs a one-to-one chat screen backed by a local SQLite store: it loads the stored history with
 * one contact, shows it in an IMUI MessageList, and adds new messages at the start of that list.
 * Typed text and chosen or captured photos go to ChatPresenter. Photos are first compressed with
 * Luban and uploaded as bytes, and the returned URL is then sent as an image message. The
 * presenter reports back through sendSuccess or sendPhotoSuccess, which write the "chat" and
 * "onefriendchat" tables and update the list. Incoming messages arrive as local broadcasts. All
 * paths share the string counter flag, which getFlag advances to supply the integer id of each new
 * message.
 */
package com.example.apolloyun.chat.view.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IMessage.MessageStatus;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.Body;
import com.example.apolloyun.chat.model.bean.ChatDemoBean;
import com.example.apolloyun.chat.model.bean.SendPhotoBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.ChatPresenter;
import com.example.apolloyun.chat.util.PhotoUtils;
import com.example.apolloyun.chat.view.chat.chatbean.DefaultUser;
import com.example.apolloyun.chat.view.chat.chatbean.MyMessage;
import com.example.apolloyun.chat.view.interfaces.ChatView;
import com.example.apolloyun.chat.widget.NavBar;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import static cn.jiguang.imui.commons.models.IMessage.MessageType.RECEIVE_IMAGE;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.RECEIVE_TEXT;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.SEND_IMAGE;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.SEND_TEXT;

/**
 * Serves as both the view (ChatView) and the owner of its ChatPresenter, which createPresenter
 * supplies; the presenter calls back into sendSuccess and sendPhotoSuccess.
 */
public class ChatActivity extends BaseActivity<ChatView,ChatPresenter> implements ChatView {

    /**
     * Request codes that tell onRequestPermissionsResult which action to resume, taking the photo
     * or opening the gallery.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 101;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 102;
    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.msg_list)
    MessageList msg_list;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.img_send_photo)
    ImageView img_send_photo;
    @BindView(R.id.img_send_text)
    ImageView img_send_text;

    /**
     * Created in setmAdapter; LoadData, addOne and addToStart all read it, so it must exist before
     * any messages load.
     */
    private MsgListAdapter<MyMessage> mAdapter;
    private List<MyMessage> mData;
    private Window mWindow;
    private DefaultUser myUser;
    /**
     * Launch intent whose extras ("target", "name", "sn_id", "mobile", "avatar") come from
     * getIntentLaunch and are read again whenever a row is built for the database or the server.
     */
    private Intent sintent;
    DefaultUser user;
    private Uri imageUri;

    /**
     * Logged-in user loaded from preferences in init; supplies myUser and the "from" fields of
     * every outgoing message.
     */
    private UserBean bean ;
    /**
     * Message-id counter held as a decimal string, starting at "0"; getFlag sets it to one more
     * than the id it is given, so after LoadData it sits one past the last stored mid read.
     */
    String flag = "0";
    List<MyMessage> list;
    private File file;
    private String path;
    /**
     * Id of the chat partner, taken from the "target" extra; it decides whether a stored row
     * counts as received or sent and which broadcasts this screen accepts.
     */
    private String uuid;
    /**
     * 0 while the input box is empty and 1 once it has text; set only by the TextWatcher in init,
     * and it decides what the send button does and whether touching it hides the keyboard.
     */
    private int textFlag=0;

    /**
     * Accepts only "action.refreshFriend" broadcasts whose "uid" extra matches the current
     * partner, so messages for other conversations do not appear here. It is registered in init
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("action.refreshFriend".equals(intent.getAction())&& uuid.equals(intent.getStringExtra("uid"))) {
                addOne(intent.getStringExtra("uid"),intent.getStringExtra("name"),intent.getStringExtra("msg"),
                intent.getStringExtra("time"),intent.getStringExtra("avatar"),intent.getStringExtra("type") );

            }
        }
    };

    /**
     * One handler for four views, bound by ButterKnife.
     */
    @OnClick({R.id.img_send_photo,R.id.img_send_text,R.id.ll_photo,R.id.ll_camera})
    public void onClick(View v){
        switch (v.getId()){
            // The same button has two roles. With empty input (textFlag 0) it toggles the
            // ll_window panel that holds the camera and photo entries. With text (textFlag 1) it
            // sends the text and clears the box, and clearing the box sets textFlag back to 0
            // through the TextWatcher.
            case R.id.img_send_text:
                if (textFlag==0){
                    if (ll_window.getVisibility()==View.VISIBLE){
                        ll_window.setVisibility(View.GONE);
                    }else {
                        ll_window.setVisibility(View.VISIBLE);
                    }
                }else if (textFlag==1){
                    onSubmit(getText(et_input));
                    et_input.setText("");
                }

                break;
            case R.id.ll_camera:
                autoObtainCameraPermission();
                break;
            case R.id.ll_photo:
                autoObtainStoragePermission();
                break;
        }
    }


    /**
     * Opens the gallery at once only if both read and write storage are already granted; otherwise
     * it asks for both, and onRequestPermissionsResult calls photo() after a grant.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            photo();
        }else {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE},STORAGE_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void photo() {
        // Opens a multi-select image picker; when the selection event arrives, each chosen item's
        // original path becomes a File and the whole list goes to yasuo for compression and
        // upload.
        RxGalleryFinalApi.openMultiSelectImage((Activity) getViewContext(), new RxBusResultDisposable<ImageMultipleResultEvent>(){
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                List<MediaBean> mlist = imageMultipleResultEvent.getResult();
                List<File> slist = new ArrayList<>();
                for (MediaBean mediaBean:mlist){
                    File mfile = new File(mediaBean.getOriginalPath());
                    slist.add(mfile);
                }
                yasuo(getViewContext(),slist,getPath(),100);
            }
        });

    }

    /**
     * Builds a path under the external storage root in a LuBan folder, named by the current
     * millisecond time. It creates the parent folder only when storage is mounted, but returns the
     * path either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/LuBan/" + System.currentTimeMillis() + ".jpg";
        if (hasSdcard()) {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        }
        return path;
    }

    /**
     * Compresses the given images with Luban and uploads each result. Paths that are empty or end
     * in ".gif" (any case) are passed through the filter as not to be compressed. ignoreBY is
     * handed to Luban as its ignore threshold, and every caller here passes 100.
     */
    public void yasuo(Context context, List<File> list, String outPutPath, int ignoreBY) {
        System.out.println();
        Luban.with(context).load(list)                                        //传入要压缩的图片
                .ignoreBy(ignoreBY)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        try {
                            // Each compressed file that reaches onSuccess is read fully into
                            // memory, measured by decoding only its bounds, and passed to the
                            // presenter as type "image" with its pixel width and height. If
                            // reading or sending throws, an error toast is shown instead.
                            bytes = readStream(file.getAbsolutePath());
                            getPresenter().sendPhoto(bytes,"image",getImageWidthHeight(file.getAbsolutePath())[0],getImageWidthHeight(file.getAbsolutePath())[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    /**
     * The camera path needs camera, read and write permissions together. If the system reports
     * that a rationale should be shown for the camera, meaning it was refused before, a toast says
     * so, and then all three are requested again anyway.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            shenqing();
        }else {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)){
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE},CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void shenqing() {
        path = Environment.getExternalStorageDirectory()+"/temp/"+System.currentTimeMillis()+".jpg";
        if (hasSdcard()){
            file= new File(path);
            if (!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            imageUri=Uri.fromFile(file);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                imageUri = FileProvider.getUriForFile(getViewContext(), "com.example.apolloyun.chat.fileprovider", file);
            }
            PhotoUtils.takePicture(ChatActivity.this, imageUri, 1001);
        }else {
            showToast("设备没有SD卡！");
        }
    }

    /**
     * Returns true only for MEDIA_MOUNTED; read-only or absent storage counts as no card.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only grantResults[0] is checked. For the camera request that is CAMERA, and for the storage
     * request it is READ_EXTERNAL_STORAGE, so the decision rests on the first permission of each
     * request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    shenqing();
                }else {
                    showToast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    photo();
                }else {
                    showToast("请允许打开文件！！");
                }
                break;
        }
    }

    /**
     * Saves the pending capture file so that, if the activity is recreated while the camera app is
     * open, onActivityResult can still compress the right file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", file);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        file = (File) savedInstanceState.getSerializable("file");
    }

    /**
     * A result from the camera (code 1001) that was not cancelled sends the captured file through
     * the same compress-and-upload path as gallery images, using a new LuBan output path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1001:
                try {
                    List<File> list = new ArrayList<>();
                    list.add(file);
                    yasuo(getViewContext(),list,getPath(),100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Builds the intent that starts this screen. "target" is the partner's uid and becomes uuid,
     * and the other extras are written back into "onefriendchat" by updateFriend.
     */
    public static Intent getIntentLaunch(Context context,String target, String name, String sn_id,String mobile,String avatar) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("target", target);
        intent.putExtra("name", name);
        intent.putExtra("sn_id",sn_id);
        intent.putExtra("mobile", mobile);
        intent.putExtra("avatar", avatar);
        return intent;
    }

    /**
     * The order of these steps matters. uuid must be set before messages load, because LoadData
     * compares each row's uid with it. setmAdapter must run before loadMessage, because LoadData
     * adds to mAdapter. bean is read from preferences "userBean" before myUser is built from it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mWindow = ((Activity) getViewContext()).getWindow();
        sintent = getIntent();
        uuid=sintent.getStringExtra("target");
        navBar.setTitle(sintent.getStringExtra("name"));
        //接收者的广播
        bean= PreferencesHelper.getData("userBean",UserBean.class);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshFriend");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        myUser = new DefaultUser(bean.getUid(),bean.getName(),bean.getAvatar());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewContext());
        msg_list.setLayoutManager(layoutManager);
        setmAdapter();
        loadMessage();
        // Lifting a finger on the input box closes the attachment panel. It returns false, so the
        // EditText still receives the touch and can take focus and place the cursor.
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ll_window.setVisibility(View.GONE);
                }
                return false;
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==0){
                    textFlag=0;
                    img_send_text.setImageResource(R.mipmap.chat_add);
                }else {
                    textFlag=1;
                    img_send_text.setImageResource(R.mipmap.chat_send);
                }
            }
        });
    }

    /**
     * On ACTION_DOWN the soft keyboard is hidden when an EditText has focus and the touch lands
     * outside it, unless the touch is on the send button while it is in add mode. The event is
     * then dispatched normally. Other actions go to the window first and fall back to onTouchEvent
     * if the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event) && isShouldImage(event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns false only for a touch strictly inside the send/add button while textFlag is 0. A
     * touch inside it with text present, or anywhere outside it, returns true, so pressing send
     * with text still closes the keyboard.
     */
    public boolean isShouldImage(MotionEvent event){
        int[] location = {0, 0};
        img_send_text.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + img_send_text.getHeight();
        int right = left + img_send_text.getWidth();
        if ((event.getX() > left && event.getX() < right)
                && (event.getY() > top && event.getY() < bottom)) {
            if (textFlag==0){
                return false;
            }else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Compares the touch point with the focused view's window-relative bounds using strict
     * comparisons, so a touch exactly on an edge counts as outside. A null or non-EditText focus
     * returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getX() < right)
                    && (event.getY() > top && event.getY() < bottom)) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // 点击到EditText以外的区域，关闭软键盘
                return true;
            }
        }
        return false;
    }
    /**
     * Bubble image bounds are 60 to 200 density-independent pixels. For example, at density 2.0
     * the minimum is 120 px and the maximum is 400 px.
     */
    private void setmAdapter() {
        float density = getResources().getDisplayMetrics().density;
        final float MIN_WIDTH = 60 * density;
        final float MAX_WIDTH = 200 * density;
        final float MAX_HEIGHT = 200 * density;
        final float MIN_HEIGHT = 60 * density;
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatar strings that contain "R.drawable" are resolved as local drawable names,
                // so "R.drawable.foo" looks up the drawable "foo". Anything else is treated as a
                // URL for Glide, with a default head icon as placeholder.
                if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(getResources().getIdentifier(string.replace("R.drawable.", ""),
                            "drawable", getPackageName()));
                } else {
                    Glide.with(ChatActivity.this)
                            .load(string)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.aurora_headicon_default))
                            .into(avatarImageView);
                }
            }

            // Sizes the bubble from the bitmap's longer side. At density 2, an 800x400 bitmap
            // exceeds the 400 px maximum width, so it becomes 400x200, and 200 stays above the 120
            // px minimum height. A 300x90 bitmap is within range, so its width stays 300, its
            // ratio 3.33 is clamped to 3, and the height becomes 100. The view's layout params are
            // set to the result, and a copy of the bitmap is scaled to match.
            @Override
            public void loadImage(final ImageView imageView, String string) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions()
                                .fitCenter()
                                .placeholder(R.drawable.aurora_picture_not_found)
                        )
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                float width, height;

                                if (resource.getWidth() > resource.getHeight()) {
                                    width = resource.getWidth();
                                    if (width > MAX_WIDTH) {
                                        width = MAX_WIDTH;
                                        height = (MAX_WIDTH / resource.getWidth()) * resource.getHeight();
                                        if (height < MIN_HEIGHT) {
                                            height = MIN_HEIGHT;
                                        }
                                    } else if (width < MIN_WIDTH) {
                                        width = MIN_WIDTH;
                                        height = (MIN_WIDTH / resource.getWidth()) * resource.getHeight();
                                        if (height > MAX_HEIGHT) {
                                            height = MAX_HEIGHT;
                                        }
                                    } else {
                                        float radio = (float) resource.getWidth() / resource.getHeight();
                                        if (radio > 3) {
                                            radio = 3;
                                        }
                                        height = width / radio;
                                    }
                                } else {
                                    height = resource.getHeight();
                                    if (height > MAX_HEIGHT) {
                                        height = MAX_HEIGHT;
                                        width = (MAX_HEIGHT / resource.getHeight()) * resource.getWidth();
                                        if (width < MIN_WIDTH) {
                                            width = MIN_WIDTH;
                                        }
                                    } else if (height < MIN_HEIGHT) {
                                        height = MIN_HEIGHT;
                                        width = (MIN_HEIGHT / resource.getHeight()) * resource.getWidth();
                                        if (width >  MAX_WIDTH) {
                                            width = MAX_WIDTH;
                                        }
                                    } else {
                                        float radio = (float) resource.getHeight() / resource.getWidth();
                                        if (radio > 3) {
                                            radio = 3;
                                        }
                                        width = height / radio;
                                    }
                                }

                                ViewGroup.LayoutParams maps = imageView.getLayoutParams();
                                maps.width = (int) width;
                                maps.height = (int) height;
                                imageView.setLayoutParams(maps);

                                Matrix matrix = new Matrix();
                                matrix.postScale(width / resource.getWidth(), height / resource.getHeight());
                                Bitmap resizeBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(),
                                        resource.getHeight(), matrix, true);
                                imageView.setImageBitmap(resizeBmp);
                            }
                        });
            }

            // Glide's frame option takes microseconds, so the cover shows the frame at five
            // seconds, decoded at an override size of 200 by 400.
            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                Glide.with(ChatActivity.this).asBitmap()
                        .load(uri)
                        .apply(new RequestOptions().frame(5000000).override(200, 400))
                        .into(imageCover);
            }
        };


        MsgListAdapter.HoldersConfig holders = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holders, imageLoader);
        msg_list.setAdapter(mAdapter);
        // Video taps do nothing. Image taps open a full-screen dialog that holds only the image,
        // loaded by Picasso from the message's media path, and tapping the image closes the
        // dialog.
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(MyMessage message) {
                if (message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal() ||
                    message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                // 视频消息不做处理
            } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    final Dialog dialog=new Dialog(getViewContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    ImageView imageView =getView(message.getMediaFilePath());
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(imageView);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Runs LoadData after a 100 ms delay through a Handler created on the calling thread's looper.
     */
    protected void loadMessage() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadData();
            }
        }, 100);

    }

    /**
     * Sets the counter to mid + 1 and returns mid unchanged. Called as getFlag(flag) it hands out
     * the current counter and advances it: with flag "6" it returns "6" and leaves "7". mid must
     * parse as an int, or parseInt throws.
     */
    private String getFlag(String mid) {
        flag = String.valueOf(Integer.parseInt(mid) + 1);
        return mid;
    }
    /**
     * Rebuilds the history from table "chat" using rows whose target or uid is the partner's id,
     * so messages in both directions are included. The query gives no ORDER BY. Before reading
     * rows it sets "flag" to 0 in the partner's "onefriendchat" row.
     */
    public void LoadData() {
        list = new ArrayList<>();
        Cursor cursor = chatDatabase.query("chat"
                , null
                , "target=? or uid=?"
                , new String[]{sintent.getStringExtra("target"), sintent.getStringExtra("target")}
                , null, null, null);
        ContentValues values = new ContentValues();
        values.put("flag", 0);
        chatDatabase.update("onefriendchat", values, "uid= ?", new String[]{sintent.getStringExtra("target")});
        while (cursor.moveToNext()) {
            user = new DefaultUser(cursor.getString(cursor.getColumnIndex("uid")), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("avatar")));
            MyMessage message;
            // Type "image" stores the image URL in msg, which becomes the media path. A row whose
            // uid equals the partner's is shown as received, and any other row as sent.
            if ("image".equals(cursor.getString(cursor.getColumnIndex("type")))) {
                message = new MyMessage(null, uuid.equals(cursor.getString(cursor.getColumnIndex("uid"))) ?
                        RECEIVE_IMAGE.ordinal() : SEND_IMAGE.ordinal(),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("mid"))));
                message.setMediaFilePath(cursor.getString(cursor.getColumnIndex("msg")));
            } else {
                message = new MyMessage(cursor.getString(cursor.getColumnIndex("msg")), uuid.equals(cursor.getString(cursor.getColumnIndex("uid"))) ?
                        RECEIVE_TEXT.ordinal() : SEND_TEXT.ordinal(),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("mid"))));
            }
            message.setUserInfo(user);
            // Status 0 maps to SEND_SUCCEED and 1 to SEND_FAILED; any other value leaves the
            // message's own default.
            if (cursor.getInt(cursor.getColumnIndex("message_status")) == 0) {
                message.setMessageStatus(MessageStatus.SEND_SUCCEED);
            } else if (cursor.getInt(cursor.getColumnIndex("message_status")) == 1) {
                message.setMessageStatus(MessageStatus.SEND_FAILED);
            }
            // created_at is stored as "yyyy-MM-dd HH:mm:ss" and shown as "HH:mm", so a time part
            // of 14:05:33 displays as "14:05". A row that does not parse keeps no time string but
            // is still added.
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                message.setTimeString(format.format(format1.parse(cursor.getString(cursor.getColumnIndex("created_at")))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Advances the counter past each row's mid, so new messages continue numbering from
            // the last row read.
            getFlag(cursor.getString(cursor.getColumnIndex("mid")));
            list.add(message);
        }
        // The whole batch is added at once, and the list scrolls to position 0, where addToStart
        // also places new messages.
        mAdapter.addToEndChronologically(list);
        mAdapter.getLayoutManager().scrollToPosition(0);
        cursor.close();
    }

    /**
     * Shows a message received by broadcast with the next counter id and the sender's own name and
     * avatar. updateFriend runs after the try, so the contact row is updated even when the time
     * fails to parse.
     */
    private void addOne(String uid,String name,String msg,String time,String avatar ,String type) {
        try {
            DefaultUser sender = new DefaultUser(uid, name, avatar);
            MyMessage message;
            if ("image".equals(type)) {
                message = new MyMessage(null, RECEIVE_IMAGE.ordinal(), Integer.parseInt(getFlag(flag)));
                message.setMediaFilePath(msg);
            } else {
                message = new MyMessage(msg, RECEIVE_TEXT.ordinal(), Integer.parseInt(getFlag(flag)));
            }
            message.setUserInfo(sender);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            message.setTimeString(format.format(format1.parse(time)));
            mAdapter.addToStart(message, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        updateFriend(msg,time,type);
    }

    /**
     * Writes the partner's row in "onefriendchat" from the launch extras with CONFLICT_REPLACE, so
     * a row that conflicts on a unique key is replaced rather than duplicated. Image messages
     * store a fixed placeholder label instead of the URL. Types other than "image" and "text" put
     * no msg value.
     */
    public void updateFriend(String msg,String time,String type) {
        ContentValues values = new ContentValues();
        values.put("uid", sintent.getStringExtra("target"));
        values.put("name", sintent.getStringExtra("name"));
        values.put("sn_id",sintent.getStringExtra("sn_id"));
        values.put("mobile", sintent.getStringExtra("mobile"));
        values.put("avatar", sintent.getStringExtra("avatar"));
        if ("image".equals(type)) {
            values.put("msg", "[图片]");
        } else if ("text".equals(type)) {
            values.put("msg",msg);
        }
        values.put("type",type);
        values.put("time", time);
        values.put("flag", 0);
        chatDatabase.insertWithOnConflict("onefriendchat",null,values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshBroadcastReceiver);
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    /**
     * bean is the server reply and sbean the message built locally. A non-null response code
     * stores and shows sbean with status 1 (failed). Otherwise the server's body is stored with
     * status 0 (succeeded). Either way the contact row and the list are updated first, and then
     * the row goes into "chat" with CONFLICT_REPLACE.
     */
    @Override
    public void sendSuccess(ChatDemoBean bean,ChatDemoBean sbean) {
        ContentValues values = new ContentValues();
        if (bean.getResponse_code()!=null){
            values.put("mid", sbean.getBody().getMid());
            values.put("target_type", sbean.getBody().getTarget_type());
            values.put("target", sbean.getBody().getTarget());
            values.put("type", sbean.getBody().getType());
            values.put("msg", sbean.getBody().getMsg());
            values.put("uid", sbean.getBody().getFrom().getUid());
            values.put("name", sbean.getBody().getFrom().getName());
            values.put("sn_id", sbean.getBody().getFrom().getSn_id());
            values.put("mobile", sbean.getBody().getFrom().getMobile());
            values.put("avatar", sbean.getBody().getFrom().getAvatar());
            values.put("created_at", sbean.getBody().getCreated_at());
            values.put("reviewed_at", sbean.getBody().getReviewed_at());
            values.put("message_status",1);
            updateFriend(sbean.getBody().getMsg(),sbean.getBody().getCreated_at(),sbean.getBody().getType());
            addToStart(sbean,1);
        }else {
            values.put("mid", bean.getBody().getMid());
            values.put("target_type", bean.getBody().getTarget_type());
            values.put("target", bean.getBody().getTarget());
            values.put("type", bean.getBody().getType());
            values.put("msg", bean.getBody().getMsg());
            values.put("uid", bean.getBody().getFrom().getUid());
            values.put("name", bean.getBody().getFrom().getName());
            values.put("sn_id", bean.getBody().getFrom().getSn_id());
            values.put("mobile", bean.getBody().getFrom().getMobile());
            values.put("avatar", bean.getBody().getFrom().getAvatar());
            values.put("created_at", bean.getBody().getCreated_at());
            values.put("reviewed_at", bean.getBody().getReviewed_at());
            values.put("message_status",0);
            updateFriend(bean.getBody().getMsg(),bean.getBody().getCreated_at(),bean.getBody().getType());
            addToStart(bean,0);
        }
        chatDatabase.insertWithOnConflict("chat",null,values, SQLiteDatabase.CONFLICT_REPLACE);
        values.clear();
    }

    /**
     * Only a "SUCCESS" upload goes on to send an image message whose msg is the returned URL, with
     * the width and height passed as strings. Any other code shows an upload error toast.
     */
    @Override
    public void sendPhotoSuccess(SendPhotoBean sendPhotoBean, int width, int height) {
        if ("SUCCESS".equals(sendPhotoBean.getResponse_code())){
            getPresenter().sendMessage(sendMessage("image", sendPhotoBean.getUrl()),
                    sendPhotoBean.getUrl(), ""+width, ""+height, sintent.getStringExtra("target"), bean.getUid(), "image");
        }else {
            showToast("图片上传失败");
        }

    }


    /**
     * Each call takes a fresh id from the counter, so building a message advances flag even if the
     * send later fails. created_at and reviewed_at both get the current local time in the same
     * format that LoadData parses.
     */
    private ChatDemoBean sendMessage(String type, String msg) {
        ChatDemoBean mdata = new ChatDemoBean();
        Body body = new Body();
        body.setMid(Integer.parseInt(getFlag(flag)));
        body.setTarget_type("users");
        body.setTarget(sintent.getStringExtra("target"));
        body.setType(type);
        body.setMsg(msg);
        Body.From from = new Body.From();
        from.setUid(bean.getUid());
        from.setName(bean.getName());
        from.setMobile(bean.getMobile());
        from.setAvatar(bean.getAvatar());
        from.setSn_id(bean.getSn_id());
        body.setFrom(from);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        body.setCreated_at(format.format(new Date()));
        body.setReviewed_at(format.format(new Date()));
        mdata.setBody(body);
        mdata.setResponse_type("message");
        return mdata;
    }
    /**
     * The parameter flag is the status (0 succeeded, 1 failed) and hides the counter field, which
     * is therefore reached as this.flag to take the next message id. The message always shows as
     * sent by myUser.
     */
    private void addToStart(ChatDemoBean bean,int flag) {
        try {
            MyMessage message;
            if ("image".equals(bean.getBody().getType())) {
                message = new MyMessage(null, SEND_IMAGE.ordinal(), Integer.parseInt(getFlag(this.flag)));
                message.setMediaFilePath(bean.getBody().getMsg());
            } else {
                message = new MyMessage(bean.getBody().getMsg(), SEND_TEXT.ordinal(), Integer.parseInt(getFlag(this.flag)));
            }
            message.setUserInfo(myUser);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            message.setTimeString(format.format(format1.parse(bean.getBody().getCreated_at())));
            if (flag==0) {
                message.setMessageStatus(MessageStatus.SEND_SUCCEED);
            } else if (flag==1) {
                message.setMessageStatus(MessageStatus.SEND_FAILED);
            }
            mAdapter.addToStart(message, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a text message: the built message, the raw text, empty width and height, the partner's
     * id, the user's uid and type "text".
     */
    private void onSubmit(String sendText) {
        getPresenter().sendMessage(sendMessage("text",sendText),sendText,"","",sintent.getStringExtra("target"),bean.getUid(),"text");
    }

    private byte[] bytes = new byte[1024];
    /**
     * Reads the whole file into memory in 1024-byte chunks and returns the collected bytes.
     */
    public byte[] readStream(String input) throws Exception {
        FileInputStream inputStream = new FileInputStream(input);
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inputStream.close();
        return outSteam.toByteArray();
    }
    /**
     * With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates no
     * pixels, so measuring a full photo stays cheap.
     */
    private int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_chat;
    }

    /**
     * Returns a wrap-content ImageView that Picasso fills asynchronously, so the dialog may show
     * it empty until the image loads.
     */
    private ImageView getView(String imagePath) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Picasso.with(getViewContext()).load(imagePath).into(imageView);
        return imageView;
    }
}
