/*
 * Smooth scroller that lines up the target view's start edge with the parent's start edge and
 * keeps the base class's scroll speed.
 */
package com.example.apolloyun.chat.view.friends.search;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class AdvertiseLinearSmoothScroller extends LinearSmoothScroller {

    public AdvertiseLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                int snapPreference) {
        // The end edges and snapPreference are ignored. For example, viewStart 300 and boxStart 0
        // give -300, which moves the view 300 pixels toward the start.
        return (boxStart - viewStart);
    }

}
