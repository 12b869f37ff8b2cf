/*
 * Exercises the Mine tab of MainActivity end to end against the test server from AppTestCase. Each
 * test makes a fresh account, opens the tab, clicks one of its rows and drives the screen that
 * opens. Outcomes are checked three ways: toasts for refused input, the user saved in preferences
 * (saved()), and a fresh login, which shows what the server actually stored. mine() relies on the
 * tab being the third fragment of the main activity.
 */
package com.example.apolloyun.chat.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.AppTestCase;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The Mine tab and the screens it opens: profile (avatar, nickname), password, mobile, version.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestCase {

    /**
     * The Robolectric application, used here to grant permissions and to read started activities,
     * popup windows and content URIs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static View mine(MainActivity main) {
        // Index 2 depends on the order in which the fragments were added; the assert turns a
        // reordering into a clear failure rather than a search in the wrong view.
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(2);
        assertTrue(fragment instanceof MineFragment);
        return fragment.getView();
    }

    private static UserBean saved() {
        // Read anew on each call, so waitFor sees whatever the profile screen stores under the
        // userBean key after an upload.
        return PreferencesHelper.getData("userBean", UserBean.class);
    }

    @Test
    public void mineShowsTheUserAndTheProfileChangesAvatarAndNickname() throws Exception {
        UserBean user = newAccount("secret1");
        // The name is changed on the server first and mirrored in the local bean handed to
        // openTab, so both sides agree on 老王.
        post("/api/user", "{\"name\":\"老王\"}", user.getToken());
        user.setName("老王");
        MainActivity main = openTab(user, R.id.tab_mine);
        assertNotNull(findText(mine(main), "老王"));
        assertNotNull(findText(mine(main), user.getSn_id()));

        click(mine(main).findViewById(R.id.ll_view1));
        PersonDataActivity profile = next(main, PersonDataActivity.class);
        assertText(profile, R.id.tv_phone, user.getMobile());
        // A device with its storage mounted, and the permissions granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // From the gallery: a large PNG on the device is compressed to a JPEG and uploaded.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            writeImage(out);
        }
        // Source 0 opens the gallery picker; clicking item 0 of its latest alert dialog picks the
        // first image listed, and me.png is the only file written here.
        chooseSource(profile, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The lambda yields null while the saved avatar is still empty, and the avatar once one is
        // stored.
        String galleryAvatar = waitFor("avatar saved", () -> saved().getAvatar().isEmpty() ? null : saved().getAvatar());
        // A .jpg ending shows the PNG was re-encoded, since writeImage produces a file above the
        // size under which nothing is compressed.
        assertTrue(galleryAvatar, galleryAvatar.endsWith(".jpg"));
        // A new login proves that the server holds the new avatar, not only the local copy.
        assertEquals(galleryAvatar, login(user.getSn_id(), "secret1").getAvatar());

        // From the camera: the shot it writes through the FileProvider uri becomes the avatar,
        // also when the profile was killed while the camera app was open.
        chooseSource(profile, 1);
        // getNextStartedActivity takes the capture intent off the queue; the same intent is reused
        // below to deliver the camera's result.
        Intent capture = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writing through the EXTRA_OUTPUT uri plays the part of the camera app, which stores its
        // shot there before returning.
        try (OutputStream out = app.getContentResolver().openOutputStream(
                (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            writeImage(out);
        }
        // The result then reaches a new instance of the profile, which must still find the shot
        // written before it was recreated.
        profile = recreate(profile);
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        // The gallery avatar is the baseline: waiting until the saved value differs from it keeps
        // the old avatar from passing the check.
        String cameraAvatar = waitFor("new avatar", () -> galleryAvatar.equals(saved().getAvatar()) ? null : saved().getAvatar());
        assertEquals(cameraAvatar, login(user.getSn_id(), "secret1").getAvatar());

        // Nickname: blank is refused, a name is saved and shown on return.
        click(profile, R.id.ll_update_name);
        PersonNameActivity name = next(profile, PersonNameActivity.class);
        EditText field = name.findViewById(R.id.et_name);
        assertEquals("老王", field.getText().toString());
        // Three spaces must be refused just like an empty name.
        type(field, "   ");
        click(findText(name.findViewById(R.id.navbar), "完成"));
        waitForToast("昵称不能为空");
        type(field, "小明");
        click(findText(name.findViewById(R.id.navbar), "完成"));
        // Saving closes the name screen; backTo then returns to the profile, whose name row must
        // show the new name.
        waitFor("name screen closed", name::isFinishing);
        assertEquals("小明", login(user.getSn_id(), "secret1").getName());
        backTo(profile);
        assertText(profile, R.id.tv_name, "小明");
    }

    /** Picks a source in the 选择图片来源 dialog: 0 gallery, 1 camera. */
    private static void chooseSource(PersonDataActivity profile, int which) {
        click(profile, R.id.ll_update_photo);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择图片来源", dialog.getTitleView().getText().toString());
        dialog.setSelectedIndex(which);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** A 400x300 picture of noise as PNG, over the 100 kB under which nothing is compressed. */
    private static void writeImage(OutputStream out) {
        Random random = new Random(7);
        int[] pixels = new int[400 * 300];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888);
        assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
    }

    @Test
    public void changesThePassword() throws Exception {
        UserBean user = newAccount("secret1");
        MainActivity main = openTab(user, R.id.tab_mine);
        click(mine(main).findViewById(R.id.ll_view2));
        UpdatePasswordActivity screen = next(main, UpdatePasswordActivity.class);

        // The old password is right here, so the only fault is the confirmation that differs from
        // the new password.
        type(screen, R.id.et_password, "secret1");
        type(screen, R.id.et_newPassword, "secret2");
        type(screen, R.id.et_newPasswords, "secret3");
        click(screen, R.id.btn_update);
        waitForToast("两次新密码不一致");

        // Now the confirmation matches secret2, still typed in et_newPassword, but the old
        // password is wrong.
        type(screen, R.id.et_password, "wrong1");
        type(screen, R.id.et_newPasswords, "secret2");
        click(screen, R.id.btn_update);
        waitForToast("原密码错误");
        // A refused change must leave the screen open for another try.
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_password, "secret1");
        click(screen, R.id.btn_update);
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        // The same uid from a login with secret2 shows that the server accepted the new password.
        assertEquals(user.getUid(), login(user.getSn_id(), "secret2").getUid());
    }

    @Test
    public void changesTheMobileWithTheCodeSentToIt() throws Exception {
        UserBean user = newAccount("secret1");
        // Keeps the account's last four digits behind a fixed prefix, so an 11-digit mobile such
        // as 13800001234 becomes 13712341234.
        String mobile = "1371234" + user.getMobile().substring(7);
        MainActivity main = openTab(user, R.id.tab_mine);
        click(mine(main).findViewById(R.id.ll_view3));
        UpdateMobileActivity screen = next(main, UpdateMobileActivity.class);
        type(screen, R.id.et_mobile, mobile);
        click(screen, R.id.btn_getCode);
        UpdateMobileCodeActivity codeScreen = next(screen, UpdateMobileCodeActivity.class);
        waitForText(codeScreen, "验证码已发送至 " + mobile);

        // Reads the code the test server sent to that number, as the user would read it from the
        // text message.
        String code = server.lastCode(mobile);
        // A code that is always wrong: add one, wrap at 10000 and pad to four digits, so 9999
        // gives 0000 and 0042 gives 0043.
        typeCode(codeScreen, String.format(Locale.ROOT, "%04d", (Integer.parseInt(code) + 1) % 10000));
        waitForToast("验证码错误");
        assertFalse(codeScreen.isFinishing());

        typeCode(codeScreen, code);
        waitForToast("修改成功");
        assertTrue(codeScreen.isFinishing());
        // Logging in with the new number proves that the mobile changed on the server.
        assertEquals(user.getUid(), login(mobile, "secret1").getUid());
    }

    @Test
    public void showsANewerVersionAndDownloadsIt() throws Exception {
        MainActivity main = openTab(newAccount("secret1"), R.id.tab_mine);
        // Server code 2 counts as newer than the app, while code 1, set at the end, does not.
        server.setVersion("2.0.0", 2, "修复了聊天的问题");
        click(mine(main).findViewById(R.id.ll_view4));
        PopupWindow window = waitFor("version window", () -> shadowOf(app).getLatestPopupWindow());
        assertTrue(window.isShowing());
        // While the popup shows, the activity behind it is dimmed by a window alpha below 1.
        assertTrue(main.getWindow().getAttributes().alpha < 1f);
        View content = window.getContentView();
        assertNotNull(findText(content, "发现新版本 2.0.0"));
        assertNotNull(findText(content, "修复了聊天的问题"));
        String shownSize = ((TextView) content.findViewById(R.id.tv_version_size)).getText().toString();

        click(content.findViewById(R.id.btn_upgrade));
        assertFalse(window.isShowing());
        // A delta of 0 demands that alpha is back to exactly 1 once the window closes.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
        // The installer starts only after the download, so its intent is awaited rather than read
        // at once.
        Intent install = waitFor("installer", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed to the installer through the app's FileProvider authority rather than
        // as a plain file path.
        assertEquals("com.example.apolloyun.chat.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/app-release.apk"));
        // Starts at 2 to count the two signature bytes read before the loop.
        int length = 2;
        try (InputStream apk = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals('P', apk.read()); // the stand-in's package, a zip
            assertEquals('K', apk.read());
            while (apk.read() != -1) {
                length++;
            }
        }
        // The size shown before downloading must equal the file's length in kB with one decimal;
        // for example, 3584 bytes shows as 3.5K.
        assertEquals(String.format(Locale.ROOT, "%.1fK", length / 1024.0), shownSize);

        // With nothing newer on the server it says so.
        server.setVersion("1.0", 1, "");
        click(mine(main).findViewById(R.id.ll_view4));
        waitForToast("当前已是最新版本！");
    }
}
