/*
 * Home screen listing one row per conversation, read from the onefriendchat table newest first. It
 * also takes in incoming messages from an EventBus event or from an offline batch. Each incoming
 * item goes through type(). Chat messages go to message(), which stores the message and calls
 * updateFriend. Friend notices call updateFriend directly, all with the shared "haoyou" row.
 * updateFriend upserts the conversation row, adds one to its unread flag and calls query again to
 * rebuild the adapter. chatDatabase is used by every step, so it must be ready before the first
 * query.
 */
package com.example.apolloyun.chat.view.home;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calmeto.base.BaseFragment;
import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.adapter.ChatAdapter;
import com.example.apolloyun.chat.model.bean.BindClient;
import com.example.apolloyun.chat.model.bean.Body;
import com.example.apolloyun.chat.model.bean.FriendBean;
import com.example.apolloyun.chat.model.bean.MessageEvent;
import com.example.apolloyun.chat.model.bean.UserBean;
import com.example.apolloyun.chat.presenter.HomePresenter;
import com.example.apolloyun.chat.view.chat.ChatActivity;
import com.example.apolloyun.chat.view.interfaces.HomeView;
import com.example.apolloyun.chat.view.search.SearchAllActivity;
import com.example.apolloyun.chat.widget.NavBar;
import com.example.apolloyun.chat.widget.TcpClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomeView,HomePresenter> implements HomeView,ChatAdapter.OnItemClickListener{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.navbar)
    NavBar navBar;

    private ChatAdapter adapter;

    private UserBean userBean;

    public static final int REQUEST_CODE = 0;
    public static final int RESULT_CODE = 1;


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("同讯");
        navBar.hideBack();
        userBean = PreferencesHelper.getData("userBean", UserBean.class);
        // newSQL gets the saved user's sn_id and runs before anything reads chatDatabase.
        newSQL(userBean.getSn_id());
        // Registration comes before the TCP client starts, so any MessageEvent posted once the
        // client runs can reach MessageClient. onDestroy undoes it.
        EventBus.getDefault().register(this);
        TcpClient.startClient("203.0.113.10",8282);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getViewContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // onStart's query() calls replaceAll on the adapter, so the adapter has to exist before
        // the fragment starts.
        adapter = new ChatAdapter (getViewContext(),this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list each time the fragment becomes visible, so rows changed elsewhere show
        // up on return.
        query();
    }

    /**
     * Scratch field reused for each cursor row. Only the list is read after query returns.
     */
    FriendBean bean;
    private List<FriendBean> list;
    public void query() {
        list = new ArrayList<>();
        // Every row and column is read, sorted by the time column in descending order. The
        // ordering compares whatever is stored in time.
        Cursor cursor = chatDatabase.query("onefriendchat",null,null,null,null,null,"time desc");
        while (cursor.moveToNext()){
            bean = new FriendBean();
            bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            bean.setType(cursor.getString(cursor.getColumnIndex("type")));
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setSn_id(cursor.getString(cursor.getColumnIndex("sn_id")));
            bean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            bean.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            bean.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
            bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
            bean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            list.add(bean);
        }
        // The list is swapped out whole rather than merged. An empty table leaves the adapter with
        // no rows.
        adapter.replaceAll(list);
        adapter.notifyDataSetChanged();
        cursor.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickListener(String type,int position,String uid, String name, String sn_id,String mobile,String avartar) {
        // Text and image rows open the chat with that contact. Rows of any other type are ignored,
        // except the two friend-notice types handled next.
        if ("text".equals(type) || "image".equals(type)) {
            startActivity(ChatActivity.getIntentLaunch(getViewContext(),uid,name,sn_id,mobile,avartar));
        } else if("friend_accepted".equals(type) || "friend_applied".equals(type)) {
            startActivity(SearchAllActivity.getLaunchIntent(getViewContext()));
            //id为haoyou的flag设置为0
            ContentValues values = new ContentValues();
            values.put("flag",0);
            // Both friend notice types share the row with uid "haoyou". Setting its flag to 0
            // clears that row's unread count.
            chatDatabase.update("onefriendchat",values,"uid= ?",new String[]{"haoyou"});
        }

    }

    @Override
    public void offMessage(List<Body> message) {
        //离线消息
        for (Body body:message){
            // Offline messages are handled one by one in list order, exactly as live ones are, so
            // each one raises flags and calls query again.
            type(body);
        }
    }

    //消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageClient(MessageEvent event){
        // An event that carries a client id only triggers a bind. Otherwise getBody() must not be
        // null, and a body with a null msg is dropped.
        if (event.getClient_id() != null) {
            getPresenter().bindClient(event.getClient_id());//第一次连接
        } else if (event.getBody().getMsg() != null) {
            type(event.getBody());
        }
    }

    private void type(Body body) {
        // Switching on a null target type throws NullPointerException. Target types not listed
        // fall through without any effect.
        switch (body.getTarget_type()){
            case "users":
                //对方发给我消息
                message(body);
                break;
            case "friend_accepted":
                //同意加我为好友
                updateFriend("好友消息",body.getTarget_type(), body.getFrom().getSn_id(),body.getFrom().getMobile(),String.valueOf(R.mipmap.message_friends),"haoyou",body.getFrom().getName() + "同意添加您为好友",body.getCreated_at());
                ContentValues values2 = new ContentValues();
                values2.put("uid",body.getFrom().getUid());
                values2.put("name", body.getFrom().getName());
                values2.put("sn_id", body.getFrom().getSn_id());
                values2.put("mobile", body.getFrom().getMobile());
                values2.put("avatar", body.getFrom().getAvatar());
                // The sender is also upserted into the friend table. CONFLICT_REPLACE overwrites
                // any existing row that conflicts on a unique column.
                chatDatabase.insertWithOnConflict("friend",null,values2,SQLiteDatabase.CONFLICT_REPLACE);
                values2.clear();
                break;
            case "friend_applied":
                //申请加我为好友
                updateFriend("好友消息",body.getTarget_type(), body.getFrom().getSn_id(),body.getFrom().getMobile(),String.valueOf(R.mipmap.message_friends),"haoyou",body.getFrom().getName() + "申请添加您为好友",body.getCreated_at());
                break;
        }
    }

    /**
     * Stores the message, updates the sender's conversation row, then sends action.refreshFriend
     * as a local broadcast, which only this app's own receivers get.
     */
    private void message(Body body) {
        ContentValues values = new ContentValues();
        values.put("mid", body.getMid());
        values.put("target_type", body.getTarget_type());
        values.put("target", body.getTarget());
        values.put("type",body.getType());
        values.put("msg", body.getMsg());
        values.put("uid", body.getFrom().getUid());
        values.put("name", body.getFrom().getName());
        values.put("sn_id", body.getFrom().getSn_id());
        values.put("mobile", body.getFrom().getMobile());
        values.put("avatar", body.getFrom().getAvatar());
        values.put("created_at", body.getCreated_at());
        values.put("reviewed_at",body.getReviewed_at());
        chatDatabase.insertWithOnConflict("chat",null,values,SQLiteDatabase.CONFLICT_REPLACE);
        // The conversation row is keyed by the sender's uid and uses the message type, so
        // updateFriend's text/image handling applies to it.
        updateFriend(body.getFrom().getName(),body.getType(), body.getFrom().getSn_id(),body.getFrom().getMobile(),body.getFrom().getAvatar(),body.getFrom().getUid(),body.getMsg(),body.getCreated_at());
        values.clear();
        Intent intent = new Intent();
        intent.setAction("action.refreshFriend");
        // The broadcast carries the sender and message details, so listeners can refresh without
        // querying the database.
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("uid",body.getFrom().getUid());
        intent.putExtra("name",body.getFrom().getName());
        intent.putExtra("avatar",body.getFrom().getAvatar());
        intent.putExtra("msg",body.getMsg());
        intent.putExtra("time",body.getCreated_at());
        intent.putExtra("type",body.getType());
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Builds one onefriendchat row and writes it with CONFLICT_REPLACE, so an existing conflicting
     * row is replaced whole. It then calls query to redraw the list.
     */
    public void updateFriend(String name,String type,String sn_id,String mobile,String avartar,String uid,String msg,String time) {
        ContentValues onefriendChat = new ContentValues();
        onefriendChat.put("uid",uid);
        onefriendChat.put("type",type);
        onefriendChat.put("name", name);
        onefriendChat.put("sn_id", sn_id);
        onefriendChat.put("mobile", mobile);
        onefriendChat.put("avatar", avartar);
        // Text messages keep their body. Images store a fixed label in its place.
        if("text".equals(type)){
            onefriendChat.put("msg", msg);
        } else if("image".equals(type)){
            onefriendChat.put("msg","[图片]");
        }
        onefriendChat.put("time", time);
        onefriendChat.put("flag",1);
        //先查出来，查出来之后进行累加操作
        Cursor cursor = chatDatabase.query("onefriendchat",null,"uid=?",new String[]{uid},null,null,null);
        while(cursor.moveToNext()){
            // flag starts at 1 when the uid has no row. Otherwise it becomes the stored flag plus
            // one, so a stored flag of 2 is written as 3. If several rows match, the last one read
            // wins.
            onefriendChat.put("flag",cursor.getInt(cursor.getColumnIndex("flag")) + 1);
        }
        cursor.close();
        chatDatabase.insertWithOnConflict("onefriendchat",null,onefriendChat,SQLiteDatabase.CONFLICT_REPLACE);
        query();
    }

    //连接后推送回来的id
    @Override
    public void bindSuccess(BindClient bean) {
    }
}
