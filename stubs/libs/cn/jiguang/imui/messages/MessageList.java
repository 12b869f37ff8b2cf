// Stand-in for the cn.jiguang.imui chat UI library (not served here): the message list view, a
// RecyclerView usable from XML. setAdapter(MsgListAdapter) hands the list's layout manager to the
// adapter and lays a LinearLayoutManager out reversed, so position 0 (the newest message) is at
// the bottom.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MessageList extends RecyclerView {

    public MessageList(Context context) {
        super(context);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public <MESSAGE extends cn.jiguang.imui.commons.models.IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        prepare(getLayoutManager(), adapter);
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (getAdapter() instanceof MsgListAdapter) {
            prepare(layout, (MsgListAdapter<?>) getAdapter());
        }
    }

    private static void prepare(LayoutManager layout, MsgListAdapter<?> adapter) {
        if (layout instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layout).setReverseLayout(true);
        }
        if (adapter != null) {
            adapter.setLayoutManager(layout);
        }
    }
}
