/*
 * Walks the account screens end to end. It covers login with empty, wrong and right credentials,
 * and a login whose server address cannot be reached. It also covers the four-screen SMS
 * registration, password recovery, and logout from the mine tab. Each test types into views and
 * clicks, then waits for a toast or for the next activity. It finishes by checking the user saved
 * under the userBean key in PreferencesHelper, or the server's answer to a fresh login.
 */
package com.example.apolloyun.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.AppTestCase;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.view.password.FindPasswordActivity;
import com.example.apolloyun.chat.view.password.FindPasswordCordActivity;
import com.example.apolloyun.chat.view.password.SetNewPasswordActivity;
import com.example.apolloyun.chat.view.register.RegisterAccountActivity;
import com.example.apolloyun.chat.view.register.RegisterCodeActivity;
import com.example.apolloyun.chat.view.register.RegisterMobileActivity;
import com.example.apolloyun.chat.view.register.RegisterPasswordActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in, register, recover a password and log out, through the screens.
 */
public class AccountTest extends AppTestCase {

    @Test
    public void logsInAndSavesTheUser() throws Exception {
        UserBean account = newAccount("pass123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login);
        // With both fields empty, the first click yields only the account prompt.
        waitForToast("请输入账号");

        type(login, R.id.et_account, account.getSn_id());
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        // A rejected password must leave the login screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "pass123");
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        // Success is shown by the uid stored under userBean matching the account created above.
        assertEquals(account.getUid(), PreferencesHelper.getData("userBean", UserBean.class).getUid());
    }

    @Test
    public void aFailedCallHidesTheLoadingAndTellsTheUser() {
        String server = System.getProperty("chat.server");
        // Port 1 on the loopback address has nothing listening, so the login call fails on the
        // network instead of getting a server answer.
        System.setProperty("chat.server", "127.0.0.1:1");
        try {
            LoginActivity login = start(LoginActivity.class);
            type(login, R.id.et_account, "nobody");
            type(login, R.id.et_password, "pass123");
            click(login, R.id.btn_login);
            waitForToast("网络连接失败，请稍后再试");
            // The latest dialog must be a ProgressDialog, proving the loading appeared, and the
            // next line requires it to be dismissed after the failure.
            assertTrue("the loading was shown", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests pointed at the
            // dead address.
            System.setProperty("chat.server", server);
        }
    }

    @Test
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        RegisterMobileActivity mobile = start(RegisterMobileActivity.class);
        String number = newMobile();
        type(mobile, R.id.et_mobile, number);
        click(mobile, R.id.btn_getCode);

        RegisterCodeActivity code = next(mobile, RegisterCodeActivity.class);
        assertEquals("验证码已发送至 " + number, ((TextView) code.findViewById(R.id.tv_code)).getText().toString());
        // Two seconds of main-looper time after the code screen opens must bring the resend
        // countdown down to 58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58 秒后可重新发送", ((TextView) code.findViewById(R.id.tv_time)).getText().toString());
        String sent = server.lastCode(number);
        // The wrong code is derived from the real one: if the server sent 1111 the test types
        // 2222, otherwise it types 1111, so the guess never equals the sent code.
        typeCode(code, sent.equals("1111") ? "2222" : "1111");
        waitForToast("验证失败");
        typeCode(code, sent);

        RegisterAccountActivity account = next(code, RegisterAccountActivity.class);
        click(account, R.id.btn_continue);
        waitForToast("账号不能为空");
        type(account, R.id.et_account, "new" + number);
        click(account, R.id.btn_continue);

        RegisterPasswordActivity password = next(account, RegisterPasswordActivity.class);
        type(password, R.id.et_password, "abc123");
        // The confirmation differs by one character to trigger the mismatch toast before both
        // fields are made equal.
        type(password, R.id.et_passwords, "abc124");
        click(password, R.id.btn_login);
        waitForToast("两次输入的密码不一致");
        type(password, R.id.et_passwords, "abc123");
        click(password, R.id.btn_login);

        next(password, MainActivity.class);
        UserBean saved = PreferencesHelper.getData("userBean", UserBean.class);
        assertEquals("new" + number, saved.getSn_id());
        // Registration must store both the chosen account name and the mobile number verified by
        // SMS.
        assertEquals(number, saved.getMobile());
    }

    @Test
    public void recoversThePasswordWithAnSmsCode() throws Exception {
        UserBean user = newAccount("old111");
        FindPasswordActivity find = start(FindPasswordActivity.class);
        click(find, R.id.btn_getCode);
        waitForToast("请输入手机号");
        type(find, R.id.et_mobile, user.getMobile());
        click(find, R.id.btn_getCode);

        FindPasswordCordActivity code = next(find, FindPasswordCordActivity.class);
        // The code typed is the last one the server recorded for the user's mobile.
        typeCode(code, server.lastCode(user.getMobile()));

        SetNewPasswordActivity set = next(code, SetNewPasswordActivity.class);
        type(set, R.id.et_password, "new222");
        type(set, R.id.et_passwords, "new222");
        click(set, R.id.btn_login);
        waitForToast("修改成功");
        next(set, LoginActivity.class);

        assertEquals(user.getUid(), login(user.getMobile(), "new222").getUid());
        // The new password then logs in and the old one is refused, so the change reached the
        // server.
        assertEquals("用户名或密码错误", login(user.getMobile(), "old111").getResponse_msg());
    }

    @Test
    public void logsOutFromMine() throws Exception {
        MainActivity main = openTab(newAccount("pass123"), R.id.tab_mine);
        click(main, R.id.ll_exit);

        // Logging out must remove the saved user and finish MainActivity, after which the login
        // screen follows.
        assertNull(PreferencesHelper.getData("userBean", UserBean.class));
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }
}
