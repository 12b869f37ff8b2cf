package com.example.apolloyun.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import chatserver.ChatServer;

import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.view.MainActivity;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's screens under Robolectric against the chat server stand-in on loopback, pointed
 * at by the chat.server and chat.push settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ChatServer server;
    private static int accounts;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ChatServer(0, 0);
        }
        // each Robolectric sandbox has its own server: point the app at this one
        System.setProperty("chat.server", "127.0.0.1:" + server.httpPort());
        System.setProperty("chat.push", "127.0.0.1:" + server.pushPort());
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, while Robolectric gives each
     * test new ones: forget them, as a new process would.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** Registers a new account on the stand-in and logs it in, as its own screens would. */
    protected static UserBean newAccount(String password) throws Exception {
        String mobile = newMobile();
        String snId = "user" + mobile.substring(5);
        post("/api/code", "{\"mobile\":\"" + mobile + "\"}", null);
        post("/api/users", "{\"sn_id\":\"" + snId + "\",\"password\":\"" + password + "\",\"password_confirmation\":\""
                + password + "\",\"mobile\":\"" + mobile + "\",\"verify_code\":\"" + server.lastCode(mobile) + "\"}", null);
        return login(snId, password);
    }

    /** Logs in on the stand-in: the user, or the refusal with its response_msg. */
    protected static UserBean login(String username, String password) throws Exception {
        return new Gson().fromJson(post("/api/authorizations",
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}", null), UserBean.class);
    }

    /** A mobile number that no account has yet. */
    protected static String newMobile() {
        accounts++;
        return String.format("138%04d%04d", System.currentTimeMillis() % 10000, accounts);
    }

    /** Makes a and b friends on the stand-in: a asks, b accepts. */
    protected static void befriend(UserBean a, UserBean b) throws Exception {
        post("/api/contacts/" + b.getUid(), "{\"remark\":\"hi\"}", a.getToken());
        post("/api/contacts/" + a.getUid() + "/accepts", "{}", b.getToken());
    }

    /** Takes the user's unread messages out of the stand-in (what the app fetches on start). */
    protected static String takeUnread(UserBean user) throws Exception {
        return get("/api/messages/unread", user.getToken());
    }

    /** Sends a text message from one user to another on the stand-in; answers its reply. */
    protected static String sendMessage(UserBean from, UserBean to, String text) throws Exception {
        return post("/api/messages", "{\"msg\":\"" + text + "\",\"target\":\"" + to.getUid()
                + "\",\"target_type\":\"users\",\"type\":\"text\"}", from.getToken());
    }

    /**
     * Sends a text message that the screen then shows. The stand-in pushes it only once the
     * receiver's push socket is bound and keeps it as unread before: such a copy is taken back and
     * sent again. Call it once the app has fetched the receiver's unread messages.
     */
    protected static TextView pushMessage(UserBean from, UserBean to, String text, Activity shownOn) throws Exception {
        sendMessage(from, to, text);
        return waitFor("pushed " + text, () -> {
            if (takeUnread(to).contains("\"msg\":\"" + text + "\"")) {
                sendMessage(from, to, text);
            }
            return findText(shownOn.getWindow().getDecorView(), text);
        });
    }

    protected static String post(String path, String json, String token) throws Exception {
        return call(path, token, "POST", RequestBody.create(MediaType.parse("application/json"), json));
    }

    protected static String get(String path, String token) throws Exception {
        return call(path, token, "GET", null);
    }

    protected static String delete(String path, String token) throws Exception {
        return call(path, token, "DELETE", null);
    }

    private static String call(String path, String token, String method, RequestBody body) throws Exception {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.httpPort() + path)
                .method(method, body);
        if (token != null) {
            request.header("Authorization", token);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** Saves the user as the login does. */
    protected static void saveUser(UserBean user) {
        PreferencesHelper.saveData("userBean", user);
    }

    /** Starts the app as it does for the saved user and opens a tab. */
    protected MainActivity openTab(UserBean user, int tab) {
        saveUser(user);
        MainActivity main = start(MainActivity.class);
        click(main, tab);
        return main;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the screen that from asked for, which must be of the given type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitFor("a screen started from " + from, () -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Recreates a screen from its saved state, as after the system killed its process. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("started here: " + activity);
    }

    /**
     * Goes back to a screen as the back key does: the screens started after it close, and it
     * stops and starts again.
     */
    protected void backTo(Activity activity) {
        boolean after = false;
        for (ActivityController<?> controller : controllers) {
            if (after && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            } else if (controller.get() == activity) {
                after = true;
                controller.pause().stop();
            }
        }
        assertTrue("started here: " + activity, after);
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.restart().start().resume();
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there (not null, not false), for up to 10 s. */
    protected static <T> T waitFor(String what, Callable<T> value) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                T result = value.call();
                if (result != null && !Boolean.FALSE.equals(result)) {
                    return result;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("waited in vain for " + what);
        return null;
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types a code into the VerifyCodeView's field, laid over its four boxes. */
    protected static void typeCode(Activity activity, String code) {
        ViewGroup boxes = activity.findViewById(R.id.verifycodeview);
        type((EditText) boxes.getChildAt(boxes.getChildCount() - 1), code);
    }

    protected static void type(Activity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    /** The shown view with exactly this text under root, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView waitForText(Activity activity, String text) {
        return waitFor("text " + text, () -> findText(activity.getWindow().getDecorView(), text));
    }

    protected static void assertText(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        assertEquals(text, view.getText().toString());
    }
}
