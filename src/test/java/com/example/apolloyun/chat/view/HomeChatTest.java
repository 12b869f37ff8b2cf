/*
 * Covers the Home tab's conversation list and ChatActivity for two befriended accounts, with
 * messages sent through the server helpers and the push path and results read off the view tree.
 * The first test follows the unread badges on the friend's row and on the friend-events row as
 * messages and a request arrive. It then checks that each badge clears when its row is opened. The
 * second test covers history order, sending text, ignoring a forged broadcast, and picking and
 * uploading a generated photo. It ends with the full-screen picture dialog and a failed send whose
 * status survives reopening the chat. Native graphics mode lets the photo really be drawn and
 * encoded as JPEG.
 */
package com.example.apolloyun.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.apolloyun.chat.AppTestCase;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.view.chat.ChatActivity;
import com.example.apolloyun.chat.view.search.SearchAllActivity;

import cn.jiguang.imui.messages.MessageList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home and Chat, for two friends on the stand-in: the conversation list with its unread badges,
 * kept up to date by the push socket, and the chat with its history, text, photos and live
 * messages.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeChatTest extends AppTestCase {

    @Test
    public void homeListsConversationsAndFriendEventsWithUnreadBadges() throws Exception {
        UserBean me = newAccount("secret1");
        UserBean friend = newAccount("secret2");
        befriend(me, friend);
        MainActivity main = openTab(me, R.id.tab_home);
        // The friend-events row starts at 1 because befriend produced an acceptance before Home
        // opened.
        assertEquals("the acceptance, kept while I was away", "1", badge(waitForRow(main, "好友消息")));

        pushMessage(friend, me, "你好", main);
        assertEquals("1", badge(row(main, friend.getName())));
        pushMessage(friend, me, "在吗", main);
        assertEquals("the same row, raised", "2", badge(row(main, friend.getName())));
        // The first message's text shows nowhere in the window, so both messages updated the
        // friend's single row.
        assertNull("one row per friend", findText(main.getWindow().getDecorView(), "你好"));
        // Messages 3 to 99 bring the friend's unread count to 99, which the badge must show as
        // 99+.
        for (int i = 3; i <= 99; i++) {
            sendMessage(friend, me, "第" + i + "条");
        }
        waitFor("99+", () -> "99+".equals(badge(row(main, friend.getName()))));

        UserBean stranger = newAccount("secret3");
        // The server answers a non-friend's message with FAIL.
        assertTrue("not a friend", sendMessage(stranger, me, "hi").contains("FAIL"));
        // The sleep makes the request's timestamp a whole second later than the last message, so
        // it sorts as the newest.
        Thread.sleep(1000); // times have whole seconds: the request is the newest
        post("/api/contacts/" + me.getUid(), "{\"remark\":\"hi\"}", stranger.getToken());
        waitFor("the request raises 好友消息", () -> "2".equals(badge(row(main, "好友消息"))));
        // A smaller top means higher on screen, so the friend-events row, which now has the newest
        // event, must be above the friend's row.
        assertTrue("newest first", row(main, "好友消息").getTop() < row(main, friend.getName()).getTop());
        assertNull("no row of the stranger's own", findText(main.getWindow().getDecorView(), stranger.getName()));

        click(row(main, "好友消息"));
        next(main, SearchAllActivity.class);
        backTo(main);
        // Visiting the request list and coming back clears the friend-events badge.
        assertNull(badge(row(main, "好友消息")));

        ChatActivity chat = openChat(main, friend.getName());
        assertNotNull(findText(chat.findViewById(R.id.navbar), friend.getName()));
        backTo(main);
        assertNull("opening the chat cleared its badge", badge(row(main, friend.getName())));
    }

    @Test
    public void chatShowsHistorySendsTextAndPhotosAndShowsLiveMessages() throws Exception {
        UserBean me = newAccount("secret1");
        UserBean friend = newAccount("secret2");
        befriend(me, friend);
        MainActivity main = openTab(me, R.id.tab_home);
        waitForRow(main, "好友消息");
        pushMessage(friend, me, "第一条", main);
        pushMessage(friend, me, "第二条", main);

        ChatActivity chat = openChat(main, friend.getName());
        // History order is compared by on-screen y, and the older message must be higher.
        assertTrue("oldest at the top", top(waitForText(chat, "第一条")) < top(waitForText(chat, "第二条")));

        ImageView button = chat.findViewById(R.id.img_send_text);
        type(chat, R.id.et_input, "你好呀");
        // With text typed, the button must show the send icon, while with the input empty the same
        // button opens the photo panel.
        assertEquals(R.mipmap.chat_send, shadowOf(button.getDrawable()).getCreatedFromResId());
        click(button);
        // A delivered message shows no status label, and the input is emptied after sending.
        assertNull(status(waitForText(chat, "你好呀")));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_input)).getText().toString());
        waitFor("the friend gets it", () -> takeUnread(friend).contains("你好呀"));

        pushMessage(friend, me, "收到", chat);
        // another app's broadcast with the action of a pushed message is not shown as the friend's
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action.refreshFriend")
                .putExtra("uid", friend.getUid()).putExtra("name", friend.getName()).putExtra("msg", "假的")
                .putExtra("time", "2026-01-01 10:00:00").putExtra("type", "text"));
        // Idling delivers the forged broadcast, and its text must not appear in the chat.
        idle();
        assertNull(findText(chat.getWindow().getDecorView(), "假的"));

        // a photo from the gallery: with the input empty the button opens the photo panel
        photo("beach.jpg");
        // Storage permissions are granted so the generated file can be read from the Pictures
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(button);
        assertTrue(chat.findViewById(R.id.ll_window).isShown());
        click(chat, R.id.ll_photo);
        AlertDialog gallery = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item is selected and the positive button confirms the pick.
        gallery.getListView().performItemClick(null, 0, 0);
        click(gallery.getButton(AlertDialog.BUTTON_POSITIVE));
        // The friend's unread messages are polled until one has type image, and that text is kept
        // to check its size.
        String sent = waitFor("the photo uploaded and sent", () -> {
            String unread = takeUnread(friend);
            return unread.contains("\"type\":\"image\"") ? unread : null;
        });
        // The 1600x1200 photo keeps its 4:3 ratio when scaled to 1280 wide: 1200 × 1280 / 1600 =
        // 960.
        assertTrue("compressed to 1280 px", sent.contains("\"width\":\"1280\",\"height\":\"960\""));
        MessageList messages = chat.findViewById(R.id.msg_list);
        // picture returns null until the row at adapter position 0 has a clickable image, so
        // waitFor keeps polling until the photo is shown.
        click(waitFor("the photo in the chat", () -> picture(messages.findViewHolderForAdapterPosition(0))));
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        // A new dialog, not the gallery chooser, must be showing: the full-screen picture.
        assertTrue(fullScreen != gallery && fullScreen.isShowing());
        // Clicks the first child of the dialog's content root, which must close the dialog.
        click(((ViewGroup) fullScreen.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse("a tap closes it", fullScreen.isShowing());

        // The friend removes me on the server, so the next send must fail.
        delete("/api/contacts/" + me.getUid(), friend.getToken());
        type(chat, R.id.et_input, "还在吗");
        click(button);
        waitFor("the failed status", () -> "发送失败".equals(status(findText(chat.getWindow().getDecorView(), "还在吗"))));
        backTo(main);
        ChatActivity again = openChat(main, friend.getName());
        // Reopening reads both messages back with their statuses: the delivered one without a
        // label, the failed one labelled.
        assertNull("stored", status(waitForText(again, "你好呀")));
        assertEquals("stored", "发送失败", status(waitForText(again, "还在吗")));
    }

    /** Taps the conversation row; the chat loads its history 100 ms after it opens. */
    private ChatActivity openChat(MainActivity main, String name) {
        click(row(main, name));
        ChatActivity chat = next(main, ChatActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return chat;
    }

    /** The picture of a message row, once it has one. */
    private static View picture(RecyclerView.ViewHolder row) {
        // Child 1 of the row's item view is taken as the message content, and a row not yet laid
        // out yields null.
        ViewGroup content = row == null ? null : (ViewGroup) ((ViewGroup) row.itemView).getChildAt(1);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView && content.getChildAt(i).hasOnClickListeners()) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    /** The status label next to a message, or null when it shows none. */
    private static String status(TextView message) {
        ViewGroup row = message == null ? null : (ViewGroup) message.getParent();
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            View label = row.getChildAt(i);
            // The first other visible TextView beside the message is its status, and hidden labels
            // are skipped so a delivered message reports null.
            if (label instanceof TextView && label != message && label.isShown()) {
                return ((TextView) label).getText().toString();
            }
        }
        return null;
    }

    /** A 1600x1200 JPEG in the public Pictures folder, big enough to be compressed. */
    private static void photo(String name) throws Exception {
        int[] pixels = new int[1600 * 1200];
        for (int i = 0; i < pixels.length; i++) {
            // Colours vary along both x and y, so the JPEG cannot shrink to a trivially small
            // file, and the check below requires more than 100 KB.
            pixels[i] = Color.rgb(i * 7 % 256, i / 1600 * 13 % 256, (i ^ i / 1600) % 256);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the Pictures folder when it does not exist yet.
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        assertTrue(file.length() > 100 * 1024);
    }

    private static View waitForRow(MainActivity main, String name) {
        return waitFor("row " + name, () -> row(main, name));
    }

    /** The conversation row with this name on Home, or null. */
    private static View row(MainActivity main, String name) {
        TextView text = findText(main.findViewById(R.id.recyclerView), name);
        // The title's grandparent is taken as the row, which also holds the unread badge.
        return text == null ? null : (View) text.getParent().getParent();
    }

    /** The unread badge of a row, or null when it shows none. */
    private static String badge(View row) {
        TextView badge = row.findViewById(R.id.tv_message);
        // Only a visible badge counts, and a hidden one means no unread messages.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 1 of the location array is the y coordinate on screen.
        return location[1];
    }
}
