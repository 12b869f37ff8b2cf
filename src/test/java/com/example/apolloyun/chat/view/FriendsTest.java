/*
 * Exercises MainActivity's contacts tab and the screens it opens. These are the letter-grouped
 * friend list with its side bar, user search ending in a request with a remark, the request list
 * with its three states, and friend details with delete and chat. Accounts and friendships are set
 * up through the server helpers. The UI is then driven by clicks and synthetic touch events.
 * Results are checked on screen, in the per-user SQLite file the app keeps, and through the server
 * API. The private helpers find rows, headings and buttons by walking the view tree from known
 * ids.
 */
package com.example.apolloyun.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.apolloyun.chat.AppTestCase;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.SearchAllBean;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.view.chat.ChatActivity;
import com.example.apolloyun.chat.view.friends.FriendDataActivity;
import com.example.apolloyun.chat.view.search.SearchAllActivity;
import com.example.apolloyun.chat.view.search.SearchRemarkActivity;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Contacts, finding and adding a friend, friend requests and friend details, from the contacts tab.
 */
public class FriendsTest extends AppTestCase {

    /**
     * The side bar's letters in order: touch uses a letter's index here and the string's length,
     * 27, to find where that letter sits on the bar.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    @Test
    public void listsFriendsByLetterAndTheSideBarBringsALetterToTheTop() throws Exception {
        UserBean me = newAccount("pass123");
        String[] names = {"Tom", "Dave", "王伟", "Anna", "Chris", "Mia", "陈晨", "Eve", "Sam", "Frank",
                "Nora", "Olga", "Paul", "Ruby"};
        for (String name : names) {
            UserBean friend = newAccount("pass123");
            // Each new friend's display name is set with that friend's own token before the
            // friendship is made.
            post("/api/user", "{\"name\":\"" + name + "\"}", friend.getToken());
            befriend(me, friend);
        }
        MainActivity main = openTab(me, R.id.tab_friend);
        RecyclerView list = tab(main).findViewById(R.id.recyclerView);
        waitFor("the friends listed", () -> findText(list, "Anna"));
        // The local database must hold all 14 friends before the order is checked.
        assertEquals(names.length, storedFriends(me).size());

        // position 0 is the search header; the friends follow by first letter, a heading on the first
        assertEquals("Anna", name(list, 1));
        // Anna is the only A name, so she is first after the header and shows the A heading.
        assertEquals("A", heading(list, 1));
        // 陈晨 is grouped under C with Chris, and they are compared as a set because their order
        // inside the letter is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("陈晨", "Chris")), new HashSet<>(Arrays.asList(name(list, 2), name(list, 3))));
        assertEquals("C", heading(list, 2));
        // Only the first row of a letter shows the heading, so the second C row has it hidden.
        assertNull(heading(list, 3));

        View sideBar = tab(main).findViewById(R.id.side_bar);
        touch(sideBar, 'K');
        // No name starts with K, so touching K must not scroll the list, and position 0 stays
        // first.
        assertEquals("no friend under K: the list stays", 0, firstVisible(list));

        touch(sideBar, 'M');
        // Counting from the header at 0: Anna is 1, the two C names are 2–3, Dave 4, Eve 5 and
        // Frank 6, so Mia's row at 7 must become the first fully visible one.
        assertEquals(7, firstVisible(list));
        assertEquals("Mia", name(list, 7));
        assertEquals("M", heading(list, 7));
        touch(sideBar, 'W');
        // W holds only 王伟, the last name in sort order, so its row is at position 14, equal to the
        // name count because the header takes position 0.
        assertEquals("王伟", name(list, names.length));
        assertEquals("W", heading(list, names.length));
    }

    @Test
    public void findsAUserAndSendsARequestWithARemark() throws Exception {
        UserBean me = newAccount("pass123");
        UserBean friend = newAccount("pass123");
        UserBean stranger = newAccount("pass123");
        befriend(me, friend);
        MainActivity main = openTab(me, R.id.tab_friend);
        RecyclerView list = tab(main).findViewById(R.id.recyclerView);
        // The search entry lives in the list's first child, the header, which waitFor polls until
        // it is laid out.
        click(waitFor("the search header", () -> list.getChildAt(0).findViewById(R.id.ll_search)));
        SearchActivity search = next(main, SearchActivity.class);

        // Input of only spaces must count as empty.
        type(search, R.id.et_searchContent, "   ");
        click(search, R.id.ll_search);
        waitForToast("请输入搜索内容");

        type(search, R.id.et_searchContent, friend.getSn_id());
        click(search, R.id.ll_search);
        waitForText(search, friend.getMobile());
        TextView flag = search.findViewById(R.id.tv_flag);
        assertEquals("好友", flag.getText().toString());
        // An existing friend is labelled and the label is disabled, so no second request can be
        // sent from it.
        assertFalse(flag.isEnabled());

        type(search, R.id.et_searchContent, stranger.getSn_id());
        click(search, R.id.ll_search);
        waitForText(search, stranger.getMobile());
        assertEquals("添加", flag.getText().toString());
        click(flag);
        SearchRemarkActivity remark = next(search, SearchRemarkActivity.class);
        type(remark, R.id.et_remark, "I am your neighbour");
        click(remark, R.id.btn_send);
        waitForToast("已发送");
        assertTrue(remark.isFinishing());
        // The stranger's list of all requests must contain the remark, so it reached the server.
        assertTrue(get("/api/contacts/all", stranger.getToken()).contains("\"remark\":\"I am your neighbour\""));
    }

    @Test
    public void listsRequestsAndAcceptsOneToMe() throws Exception {
        UserBean me = newAccount("pass123");
        UserBean waiting = newAccount("pass123");
        UserBean accepted = newAccount("pass123");
        UserBean asking = newAccount("pass123");
        post("/api/contacts/" + waiting.getUid(), "{\"remark\":\"hello\"}", me.getToken());
        befriend(me, accepted);
        post("/api/contacts/" + me.getUid(), "{\"remark\":\"remember me?\"}", asking.getToken());
        MainActivity main = openTab(me, R.id.tab_friend);
        click(navBarIcon(main));
        SearchAllActivity requests = next(main, SearchAllActivity.class);

        TextView sent = flag(waitForText(requests, waiting.getName()));
        assertEquals("已发送", sent.getText().toString());
        assertEquals("已通过", flag(waitForText(requests, accepted.getName())).getText().toString());
        TextView accept = flag(waitForText(requests, asking.getName()));
        assertEquals("接受", accept.getText().toString());
        assertTrue(findText(requests.getWindow().getDecorView(), "remember me?").isShown());

        tap(sent);
        assertNull("tapping a request I sent asks nothing", ShadowDialog.getLatestDialog());
        assertEquals("已发送", sent.getText().toString());
        assertFalse(storedFriends(me).contains(asking.getUid()));

        tap(accept);
        waitForToast("添加好友成功");
        assertEquals("已通过", flag(waitForText(requests, asking.getName())).getText().toString());
        assertTrue(storedFriends(me).contains(asking.getUid()));
        assertTrue(get("/api/contacts", me.getToken()).contains(asking.getUid()));

        // A request without its user shows no row; the rows reused for the next list show again.
        requests.loadSuccess(Arrays.asList(new Gson().fromJson("{\"uid\":\"0\"}", SearchAllBean.class)));
        // Idling lets the list bind the uid-only request before the server's full list replaces
        // it, and every user's row must then show again on the reused views.
        idle();
        requests.loadSuccess(Arrays.asList(new Gson().fromJson(get("/api/contacts/all", me.getToken()), SearchAllBean[].class)));
        for (UserBean user : new UserBean[] {waiting, accepted, asking}) {
            waitForText(requests, user.getName());
        }
    }

    @Test
    public void showsAFriendDeletesThemAndOpensTheChat() throws Exception {
        UserBean me = newAccount("pass123");
        UserBean friend = newAccount("pass123");
        befriend(me, friend);
        MainActivity main = openTab(me, R.id.tab_friend);
        RecyclerView list = tab(main).findViewById(R.id.recyclerView);
        click((View) waitFor("the friend listed", () -> findText(list, friend.getName())).getParent());
        FriendDataActivity data = next(main, FriendDataActivity.class);
        assertText(data, R.id.tv_name, friend.getName());
        assertText(data, R.id.tv_id, friend.getSn_id());
        assertText(data, R.id.tv_phone, friend.getMobile());
        assertTrue(storedFriends(me).contains(friend.getUid()));

        click(data, R.id.tv_sendMessage);
        Intent chat = shadowOf(data).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.getUid(), chat.getStringExtra("target"));

        // the friend has removed me already: the server refuses and the screen stays
        delete("/api/contacts/" + me.getUid(), friend.getToken());
        click(data, R.id.tv_deleteFriend);
        waitForToast("删除失败");
        assertFalse(data.isFinishing());

        befriend(me, friend);
        click(data, R.id.tv_deleteFriend);
        waitForToast("删除成功");
        assertTrue(data.isFinishing());
        assertFalse(storedFriends(me).contains(friend.getUid()));
        assertFalse(get("/api/contacts", me.getToken()).contains(friend.getUid()));
    }

    /** The contacts tab's view. */
    private static View tab(MainActivity main) {
        // Takes the contacts tab to be the second fragment in MainActivity's fragment manager.
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** The uids of the friends stored in the user's database. */
    private static Set<String> storedFriends(UserBean me) {
        // The database file is named after the user's sn_id and opened read-only, so reading it
        // cannot change the app's data.
        String path = RuntimeEnvironment.getApplication().getDatabasePath(me.getSn_id() + ".db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Set<String> uids = new HashSet<>();
        // try-with-resources closes the cursor, while the finally closes the database even when
        // the query throws.
        try (Cursor cursor = db.rawQuery("select uid from friend", null)) {
            while (cursor.moveToNext()) {
                uids.add(cursor.getString(0));
            }
            return uids;
        } finally {
            db.close();
        }
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** The letter heading shown on the row, or null. */
    private static String heading(RecyclerView list, int position) {
        TextView catalog = row(list, position).findViewById(R.id.catalog);
        // A hidden or gone heading returns null, so callers can assert that a row has none.
        return catalog.getVisibility() == View.VISIBLE ? catalog.getText().toString() : null;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int firstVisible(RecyclerView list) {
        // Counts only completely visible rows, so a row partly scrolled off above the target is
        // not taken as the first.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    /** Touches the side bar on the letter and lets the list scroll. */
    private static void touch(View sideBar, char letter) {
        // Aims at the centre of the letter's slot: with 27 slots, M at index 12 is touched at the
        // bar's height × 12.5 / 27.
        float y = sideBar.getHeight() * (LETTERS.indexOf(letter) + 0.5f) / LETTERS.length();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time and one point, at half the bar's width, so together they
            // form a tap on that slot.
            MotionEvent event = MotionEvent.obtain(now, now, action, sideBar.getWidth() / 2f, y, 0);
            sideBar.dispatchTouchEvent(event);
            event.recycle();
        }
        // Three seconds of looper time let the list finish scrolling before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A finger's tap, which a disabled view ignores. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Point (1, 1) lies inside the view because dispatchTouchEvent takes coordinates
            // relative to the view itself.
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The state button on the request row holding the text. */
    private static TextView flag(View inRow) {
        View row = inRow;
        // Climbs from the matched text until the parent is the RecyclerView, which stops at the
        // row, then looks up that row's state button.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_flag);
    }

    /** The + on the contacts' bar. */
    private static View navBarIcon(MainActivity main) {
        ViewGroup bar = tab(main).findViewById(R.id.navbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The first ImageView child of the bar is taken as the add icon.
            if (bar.getChildAt(i) instanceof ImageView) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no icon on the contacts' bar");
    }
}
