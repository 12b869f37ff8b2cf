/*
 * Builds a horizontal top bar in code: a back label, a title that takes all spare width, and a
 * right icon and right text. The right icon and text stay hidden until their setters give them
 * content and a click listener. The back label finishes the hosting screen only when the view's
 * context is an Activity; in any other context the click does nothing.
 */
package com.example.apolloyun.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar at the top of a screen: a back arrow that closes the screen, a title, and an optional
 * icon or text on the right.
 */
public class NavBar extends LinearLayout {

    private final TextView back;
    private final TextView title;
    private final ImageView rightIcon;
    private final TextView rightText;

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12 dp of padding on every side, converted to pixels by dp.
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        back = text("< 返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        title = text(null);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        rightText = text(null);
        rightText.setVisibility(GONE);
        addView(back);
        // Width 0 with weight 1 lets the title fill the space between the back label and the
        // right-hand items, and its centered gravity keeps the text in the middle of that space.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The icon is a fixed 24 dp square, whatever size its image has.
        addView(rightIcon, new LayoutParams(dp(24), dp(24)));
        addView(rightText);
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private int dp(int dp) {
        // Truncates rather than rounds: at density 1.5, dp(24) is 36; at 2.625, dp(12) is 31.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void hideBack() {
        // INVISIBLE rather than GONE keeps the back label's space, so the title does not shift.
        back.setVisibility(INVISIBLE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    /**
     * Each call replaces the image and the listener and shows the icon; nothing in this class
     * hides it again.
     */
    public void setRightIcon(int resId, OnClickListener listener) {
        rightIcon.setImageResource(resId);
        rightIcon.setOnClickListener(listener);
        rightIcon.setVisibility(VISIBLE);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }
}
