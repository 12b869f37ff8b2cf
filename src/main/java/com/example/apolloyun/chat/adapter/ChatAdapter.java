/*
 * Shows FriendBean items as rows in a recycler list, with a header view inflated and added once
 * when the adapter is built. Each row shows an avatar, name, message text, formatted time and an
 * unread badge taken from the item. A tap on a row passes the item's fields to the
 * OnItemClickListener given to the constructor. That listener is kept in a field and called from
 * every row's click handler, so it must not be null when a row is tapped.
 */
package com.example.apolloyun.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.FriendBean;
import com.example.apolloyun.chat.util.GlideLoadUtil;
import com.example.apolloyun.chat.widget.TimeZH;

public class ChatAdapter extends RecyclerAdapter<FriendBean> {

    OnItemClickListener listener;

    public ChatAdapter(Context context, OnItemClickListener listener) {
        super(context, R.layout.item_default);
        this.listener = listener;
        addHeader();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final FriendBean item, final int position) {
        // For the uid "haoyou" the avatar string is parsed as an int and loaded with
        // loadIntegerDefault, so that item's avatar must be numeric or parseInt throws
        // NumberFormatException.
        if ("haoyou".equals(item.getUid())) {
            GlideLoadUtil.loadIntegerDefault(context, helper.getView(R.id.img_photo), Integer.parseInt(item.getAvatar()));
        } else {
            GlideLoadUtil.loadWithDefault(context, helper.getView(R.id.img_photo), item.getAvatar());
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getMsg());
        // When time is null, tv_time is not set and keeps whatever text the view already had.
        if (item.getTime() != null) {
            helper.setText(R.id.tv_time, TimeZH.formatDisplayTime(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Flag works as an unread count: 0 hides the badge, any value below 99 shows the number (5
        // shows "5"), and 99 or more shows "99+" (120 shows "99+").
        if (item.getFlag() == 0) {
            helper.setVisible(R.id.tv_message, false);
        } else {
            if (item.getFlag() < 99) {
                helper.setText(R.id.tv_message, item.getFlag() + "");
            } else {
                helper.setText(R.id.tv_message, "99+");
            }
            helper.setVisible(R.id.tv_message, true);
        }

        // The click handler captures this item and position, so each bound row reports its own
        // values.
        helper.setTag(R.id.ll_content, position).setOnClickListener(R.id.ll_content, new View.OnClickListener() {//外部设置条目点击监听
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(item.getType(), position, item.getUid(), item.getName(),
                        item.getSn_id(), item.getMobile(), item.getAvatar());
            }
        });
    }

    public void addHeader() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.chat_header, null);
        addHeaderView(inflate);
    }

    /**
     * Gets the item's type, position, uid, name, sn_id (passed as id), mobile and avatar.
     */
    public interface OnItemClickListener {
        void onItemClickListener(String type, int position, String uid, String name, String id,
                                 String mobile, String avatar);
    }
}
