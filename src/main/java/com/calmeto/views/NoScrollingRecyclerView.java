/*
 * Gives a RecyclerView that measures itself to the full height of its content; its constructors
 * pass straight to RecyclerView so XML inflation and styles still work.
 */
package com.calmeto.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Describe:不可滑动的RecyclerView
 */
public class NoScrollingRecyclerView extends RecyclerView {
    public NoScrollingRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoScrollingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measure with an effectively unbounded height so all items are laid out and the list itself never scrolls
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure( widthSpec, expandSpec);
    }
}
