/*
 * An AppCompatEditText that keeps the cursor at the end of its text and ignores a touch-down
 * arriving within 500 ms of the previous one.
 */
package com.example.apolloyun.chat.view.register;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Time of the last ACTION_DOWN in milliseconds; starting at 0 lets the first tap through.
     */
    private long lastTime = 0;
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // keep the cursor at the end of the text
        setSelection(getText().length());
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            long now = System.currentTimeMillis();
            // swallow taps that follow the previous one within 500 ms
            if (now - lastTime < 500) {
                // Swallowed taps also move lastTime, so for taps at 1000, 1400 and 1800 ms every
                // tap after the first is dropped. Returning true keeps super from seeing this
                // ACTION_DOWN.
                lastTime = now;
                return true;
            }
            lastTime = now;
        }

        return super.onTouchEvent(event);
    }
}
