/*
 * Adapter that shows header views first and then one inflated row per data item. A header's view
 * type is its index in headers and every data row gets -1, which lets onCreateViewHolder pick the
 * header view back out. convert receives the position counted with the headers, while the item
 * comes from data shifted by the header count.
 */
package com.calmeto.utils.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeto.utils.adapter.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of one layout, below optional header views. convert gets the adapter position,
 * headers counted.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    /**
     * Negative, so it never equals a header index, which starts at 0.
     */
    private static final int TYPE_ITEM = -1;

    protected Context context;
    protected List<T> data = new ArrayList<>();
    private final int layoutResId;
    private final List<View> headers = new ArrayList<>();

    public RecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        // Copies into the adapter's own list, so later changes to items are not seen.
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 2 headers and 3 items this is 5: positions 0 and 1 are headers, and 2 to 4 show
        // data 0 to 2.
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? position : TYPE_ITEM;
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            View header = headers.get(viewType);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseAdapterHelper(header);
        }
        return new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper helper, int position) {
        // Header holders need no binding, so only data rows reach convert.
        if (position >= headers.size()) {
            convert(helper, data.get(position - headers.size()), position);
        }
    }
}
