// Stand-in for the cn.jiguang.imui chat UI library (not served here): the adapter of the message
// list. Position 0 is the newest message (MessageList draws it at the bottom). Rows are built in
// code: the time, then the sender's avatar, the content (text, or a picture / video cover loaded
// through the app's ImageLoader) and a small send-status label. SEND_* rows sit on the right,
// RECEIVE_* rows on the left; a tap on the content reaches the OnMsgClickListener.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IMessage.MessageStatus;
import cn.jiguang.imui.commons.models.IMessage.MessageType;
import cn.jiguang.imui.commons.models.IUser;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Row settings; the stand-in has one built-in look, so there is nothing to set. */
    public static class HoldersConfig {
        public HoldersConfig() {
        }
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    private static final int TEXT = 0, IMAGE = 1, VIDEO = 2;

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private OnMsgClickListener<MESSAGE> msgClickListener;

    /**
     * This stub ignores the holders argument, unlike the library, where HoldersConfig sets the row
     * layouts and view holders.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        this.msgClickListener = listener;
    }

    /** Adds the newest message at position 0 (the bottom) and, if asked, scrolls to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Appends older messages, given oldest first: the oldest ends up last (at the top). */
    public void addToEndChronologically(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = items.size();
        for (int i = messages.size() - 1; i >= 0; i--) {
            items.add(messages.get(i));
        }
        notifyItemRangeInserted(start, messages.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE m = items.get(position);
        int t = m.getType();
        int kind = TEXT;
        if (t == MessageType.SEND_IMAGE.ordinal() || t == MessageType.RECEIVE_IMAGE.ordinal()) {
            kind = IMAGE;
        } else if (t == MessageType.SEND_VIDEO.ordinal() || t == MessageType.RECEIVE_VIDEO.ordinal()) {
            kind = VIDEO;
        }
        boolean sent;
        if (t == MessageType.SEND_TEXT.ordinal() || t == MessageType.SEND_IMAGE.ordinal()
                || t == MessageType.SEND_VIDEO.ordinal()) {
            sent = true;
        } else if (t == MessageType.RECEIVE_TEXT.ordinal() || t == MessageType.RECEIVE_IMAGE.ordinal()
                || t == MessageType.RECEIVE_VIDEO.ordinal()) {
            sent = false;
        } else {
            IUser u = m.getFromUser();
            sent = u != null && senderId != null && senderId.equals(u.getId());
        }
        return kind * 2 + (sent ? 1 : 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView time, status, text;
        ImageView avatar, media;
        boolean video;

        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This stub builds every row in code with one fixed look, unlike the library, which inflates
     * row layouts, its own or those set in HoldersConfig.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        boolean sent = viewType % 2 == 1;
        int kind = viewType / 2;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT, match = ViewGroup.LayoutParams.MATCH_PARENT;

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(c, 8), dp(c, 6), dp(c, 8), dp(c, 6));
        root.setLayoutParams(new RecyclerView.LayoutParams(match, wrap));
        final Holder h = new Holder(root);

        h.time = new TextView(c);
        h.time.setGravity(Gravity.CENTER);
        h.time.setTextSize(12);
        h.time.setTextColor(Color.GRAY);
        root.addView(h.time, new LinearLayout.LayoutParams(match, wrap));

        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity((sent ? Gravity.END : Gravity.START) | Gravity.TOP);
        root.addView(row, new LinearLayout.LayoutParams(match, wrap));

        h.avatar = new ImageView(c);
        h.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

        View content;
        if (kind == TEXT) {
            h.text = new TextView(c);
            h.text.setTextSize(16);
            h.text.setTextColor(Color.BLACK);
            h.text.setMaxWidth(dp(c, 220));
            h.text.setPadding(dp(c, 10), dp(c, 8), dp(c, 10), dp(c, 8));
            h.text.setBackgroundColor(sent ? 0xFFA0E75A : Color.WHITE);
            content = h.text;
        } else {
            h.media = new ImageView(c);
            h.media.setAdjustViewBounds(true);
            h.media.setScaleType(ImageView.ScaleType.FIT_CENTER);
            h.media.setMinimumWidth(dp(c, 60));
            h.media.setMinimumHeight(dp(c, 60));
            h.video = kind == VIDEO;
            content = h.media;
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = h.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION && p < items.size() && msgClickListener != null) {
                    msgClickListener.onMessageClick(items.get(p));
                }
            }
        });

        h.status = new TextView(c);
        h.status.setTextSize(12);
        h.status.setTextColor(Color.GRAY);

        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(dp(c, 40), dp(c, 40));
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(wrap, wrap);
        contentLp.setMargins(dp(c, 8), 0, dp(c, 8), 0);
        LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(wrap, wrap);
        statusLp.gravity = Gravity.CENTER_VERTICAL;
        if (sent) {
            row.addView(h.status, statusLp);
            row.addView(content, contentLp);
            row.addView(h.avatar, avatarLp);
        } else {
            row.addView(h.avatar, avatarLp);
            row.addView(content, contentLp);
            row.addView(h.status, statusLp);
        }
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        MESSAGE m = items.get(position);

        String time = nz(m.getTimeString());
        h.time.setText(time);
        h.time.setVisibility(time.length() == 0 ? View.GONE : View.VISIBLE);

        String st = statusText(m.getMessageStatus());
        h.status.setText(st);
        h.status.setVisibility(st.length() == 0 ? View.GONE : View.VISIBLE);

        IUser user = m.getFromUser();
        h.avatar.setContentDescription(user == null ? null : user.getDisplayName());
        h.avatar.setImageDrawable(null);
        if (imageLoader != null) {
            imageLoader.loadAvatarImage(h.avatar, nz(user == null ? null : user.getAvatarFilePath()));
        }

        if (h.text != null) {
            h.text.setText(nz(m.getText()));
        } else {
            ViewGroup.LayoutParams lp = h.media.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            h.media.setLayoutParams(lp);
            h.media.setImageDrawable(null);
            if (imageLoader != null) {
                if (h.video) {
                    imageLoader.loadVideo(h.media, nz(m.getMediaFilePath()));
                } else {
                    imageLoader.loadImage(h.media, nz(m.getMediaFilePath()));
                }
            }
        }
    }

    private static String statusText(MessageStatus status) {
        if (status == MessageStatus.SEND_GOING) return "发送中";
        if (status == MessageStatus.SEND_FAILED) return "发送失败";
        if (status == MessageStatus.RECEIVE_GOING) return "接收中";
        if (status == MessageStatus.RECEIVE_FAILED) return "接收失败";
        return "";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static int dp(Context c, int v) {
        return Math.round(v * c.getResources().getDisplayMetrics().density);
    }
}
