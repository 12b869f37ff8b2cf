/*
 * Binds SearchAllBean friend-request rows. Each row's text and button state depend on two things:
 * whether the request's uid matches the uid given at construction, and the request's status.
 * Requests sent by that uid show a disabled button with pending or accepted text. Requests from
 * others show an enabled accept button while status is 0 and a disabled one once it is 1. Button
 * taps go to OnFlagClickListener with the row's user and position, and shuaxin sets a row's status
 * to 1 and redraws it in the accepted look.
 */
package com.example.apolloyun.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.model.bean.SearchAllBean;
import com.example.apolloyun.chat.util.GlideLoadUtil;

/**
 * 好友验证
 */
public class SearchAllAdapter extends RecyclerAdapter<SearchAllBean> {
    private OnFlagClickListener onFlagClickListener;
    /**
     * Compared with each item's uid to separate sent requests from received ones; convert calls
     * uid.equals, so it must not be null.
     */
    private String uid;

    public SearchAllAdapter(Context context,String uid,OnFlagClickListener onFlagClickListener) {
        super(context, R.layout.item_search_all);
        this.uid=uid;
        this.onFlagClickListener = onFlagClickListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final SearchAllBean item, final int position) {
        // Rows without a user hide ll_add and skip the rest of the binding, including the click
        // listener; a recycled row is shown again for an item with a user.
        if(item.getUser()==null){
            helper.setVisible(R.id.ll_add,false);
            return;
        }
        helper.setVisible(R.id.ll_add,true);
        GlideLoadUtil.loadWithDefaultWithCircle(context, helper.getView(R.id.img_photo), item.getUser().getAvatar());
        helper.setText(R.id.tv_name, item.getUser().getName());
        // In both branches, a status other than 0 or 1 sets no text or colours, so the row keeps
        // the values the recycled view already had.
        if (uid.equals(item.getUid())) {//点了添加按钮
            helper.setEnable(R.id.tv_flag, false);
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_content, "等待对方接受");
                helper.setText(R.id.tv_flag, "已发送");
                helper.setTextColor(R.id.tv_flag, Color.rgb(153, 153, 153));
                helper.setBackgroundColor(R.id.tv_flag, Color.WHITE);
            } else if (item.getStatus() == 1) {
                helper.setText(R.id.tv_content, "已处理");
                helper.setText(R.id.tv_flag, "已通过");
                helper.setTextColor(R.id.tv_flag, Color.rgb(153, 153, 153));
                helper.setBackgroundColor(R.id.tv_flag, Color.WHITE);
            }
        } else {//别人添加了你
            helper.setText(R.id.tv_content, item.getRemark());
            if (item.getStatus() == 0) {
                // This is the only place tv_flag is enabled, so only a received request with
                // status 0 has a clickable button.
                helper.setEnable(R.id.tv_flag, true);
                helper.setText(R.id.tv_flag, "接受");
                helper.setBackgroundRes(R.id.tv_flag, R.drawable.login_confirm);
                helper.setTextColor(R.id.tv_flag, Color.WHITE);
            } else if (item.getStatus() == 1) {
                helper.setEnable(R.id.tv_flag, false);
                helper.setText(R.id.tv_flag, "已通过");
                helper.setTextColor(R.id.tv_flag, Color.rgb(153, 153, 153));
                helper.setBackgroundColor(R.id.tv_flag, Color.WHITE);
            }
        }

        // The listener is attached to every row with a user, even where the button is disabled.
        helper.setTag(R.id.tv_flag, position).setOnClickListener(R.id.tv_flag, new View.OnClickListener() {//状态按钮点击监听
            @Override
            public void onClick(View v) {
                onFlagClickListener.flagClickListener(item.getUser(), position);
            }
        });
    }

    /**
     * Changes the status of the item at this index of data to 1, then notifyItemChanged makes
     * convert run again for that row, which shows "已通过" and disables the button.
     */
    public void shuaxin(int position) {
        data.get(position).setStatus(1);
        notifyItemChanged(position);
    }

    public interface OnFlagClickListener {
        void flagClickListener(SearchAllBean.User user, int position);
    }
}
