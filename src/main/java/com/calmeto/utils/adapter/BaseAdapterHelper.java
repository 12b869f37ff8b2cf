/*
 * ViewHolder whose setters look up a child by id in the row and change it. Each setter returns the
 * holder, so calls can chain.
 */
package com.calmeto.utils.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A row of a RecyclerAdapter, with chainable setters for the views in it.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Searches the row on every call and caches nothing. The cast is unchecked, so asking for
        // the wrong view type throws ClassCastException where the result is used.
        return (T) itemView.findViewById(viewId);
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        // The explicit type argument makes the lookup cast to TextView, so an id of a non-text
        // view fails here.
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        this.<TextView>getView(viewId).setTextColor(color);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Uses GONE, not INVISIBLE, so a hidden view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
