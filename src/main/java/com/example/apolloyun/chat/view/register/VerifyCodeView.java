/*
 * Shows a digit entry as four separate boxes. A transparent MyEditText with no cursor covers a row
 * of bordered TextViews, so taps reach the field while its own text stays invisible. After each
 * change the watcher copies the field's digits into the boxes, one per box. It then tells the
 * listener when the code reaches four digits, or when a deletion shortens it.
 */
package com.example.apolloyun.chat.view.register;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Four digit boxes fed by a MyEditText laid over them: the fourth digit completes the code,
 * deleting one makes it incomplete again.
 */
public class VerifyCodeView extends RelativeLayout {

    private static final int COUNT = 4;

    /**
     * Filled in the constructor, one box per digit, left to right in the same order as the field's
     * characters.
     */
    private final TextView[] boxes = new TextView[COUNT];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            // The stroke is one density-independent pixel truncated to whole pixels, e.g. density
            // 2.75 gives a 2 px border.
            border.setStroke((int) density, Color.GRAY);
            boxes[i].setBackground(border);
            // Width 0 with weight 1 splits the row's width equally among the four boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins((int) (8 * density), 0, (int) (8 * density), 0);
            row.addView(boxes[i], params);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final MyEditText editText = new MyEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at COUNT characters, so a fifth digit is rejected and cannot trigger
        // completion again.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        // Transparent text and background plus a hidden cursor leave only the boxes visible, while
        // the field still takes focus and input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the length before the edit so afterTextChanged can tell a deletion from
                // an addition.
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change and boxes past the end of the text are
                // cleared, e.g. "37" fills the first two boxes and blanks the other two.
                for (int i = 0; i < COUNT; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // Completion is checked before deletion. Example: typing 4 after "123" gives
                // inputComplete("1234"); deleting from four digits back to "123" gives
                // invalidContent; going from "1" to "12" reports nothing.
                if (s.length() == COUNT) {
                    inputCompleteListener.inputComplete(s.toString());
                } else if (s.length() < before) {
                    inputCompleteListener.invalidContent();
                }
            }
        });
        // Added after the row, so it is drawn above the boxes and receives touches first.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete(String code);

        void invalidContent();
    }
}
