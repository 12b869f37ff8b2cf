/*
 * Wraps View.postOnAnimation, which exists from API 16, so callers can run a Runnable on the next
 * animation frame.
 */
package com.example.apolloyun.chat.view.chat.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 16系统以上时处理类
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
 }
