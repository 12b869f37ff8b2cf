/*
 * Drives MyReceiver under Robolectric by sending each push action the way the push service would
 * and checking the lines it logs under the JIGUANG tag. The send helper clears the shadow log and
 * resolves the intent through the package manager, proving the manifest route and permission. It
 * then delivers the broadcast, drains the main looper so onReceive has run, and joins what was
 * logged. The test matches fragments of that text for each action, then checks that a broadcast
 * without extras still leaves the receiver handling the next one.
 */
package com.example.apolloyun.chat.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.example.apolloyun.chat.Manifest;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The push service's broadcasts reach MyReceiver through its manifest registration, and it logs
 * what they carry.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends a push broadcast as the push service does and returns what was logged for it. */
    private String send(String action, Intent extras) {
        // Clearing first limits the returned text to this one broadcast, so a fragment logged for
        // an earlier action cannot satisfy a later assertion.
        ShadowLog.clear();
        // Category and package are both the app's own package name, and resolution below must find
        // exactly one receiver for this intent.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtras(extras);
        // The manifest registers MyReceiver for it, guarded by the push permission.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        assertEquals(MyReceiver.class.getName(), receivers.get(0).activityInfo.name);
        assertEquals(Manifest.permission.JPUSH_MESSAGE, receivers.get(0).activityInfo.permission);
        // The receiver permission sent here is the one the assertion above found on the manifest
        // entry, so delivery matches that guard.
        app.sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
        // Robolectric queues the broadcast on the main looper, and idling it runs onReceive before
        // the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JIGUANG");
        // Each logged message becomes one line, so assertLogged can search all of them with a
        // single contains.
        return logs.stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static void assertLogged(String log, String... parts) {
        for (String part : parts) {
            // The failure message carries the whole joined log, showing what was written instead
            // of the missing fragment.
            assertTrue("log lacks " + part + ":\n" + log, log.contains(part));
        }
    }

    @Test
    public void logsEachPushBroadcastWithItsExtras() {
        assertLogged(send("cn.jpush.android.intent.REGISTRATION",
                new Intent().putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42")),
                "接收Registration Id : reg-42");
        assertLogged(send("cn.jpush.android.intent.MESSAGE_RECEIVED",
                new Intent().putExtra("cn.jpush.android.MESSAGE", "hello there")),
                "自定义消息: hello there");
        // The EXTRA JSON has two keys, and each is expected as its own "[key - value]" fragment
        // next to the numeric notification id.
        assertLogged(send("cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                new Intent().putExtra("cn.jpush.android.NOTIFICATION_ID", 17)
                        .putExtra("cn.jpush.android.EXTRA", "{\"room\":\"r1\",\"count\":3}")),
                "通知的ID: 17", "[room - r1]", "[count - 3]");
        assertLogged(send("cn.jpush.android.intent.NOTIFICATION_OPENED",
                new Intent().putExtra("cn.jpush.android.NOTIFICATION_ID", 18)),
                "用户点击打开了通知", "cn.jpush.android.NOTIFICATION_ID, value:18");
        assertLogged(send("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK",
                new Intent().putExtra("cn.jpush.android.EXTRA", "{\"page\":\"p2\"}")),
                "RICH PUSH CALLBACK: {\"page\":\"p2\"}", "[page - p2]");
        assertLogged(send("cn.jpush.android.intent.CONNECTION",
                new Intent().putExtra("cn.jpush.android.CONNECTION_CHANGE", true)),
                "connected state change to true");

        // A broadcast without extras is survived; the next one is still handled.
        send("cn.jpush.android.intent.MESSAGE_RECEIVED", new Intent());
        assertLogged(send("cn.jpush.android.intent.REGISTRATION",
                new Intent().putExtra("cn.jpush.android.REGISTRATION_ID", "reg-43")),
                "接收Registration Id : reg-43");
    }
}
