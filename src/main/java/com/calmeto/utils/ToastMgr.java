/*
 * Keeps the application context passed through init, which must run before show, so no activity is
 * held.
 */
package com.calmeto.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the application context.
 */
public class ToastMgr {

    private static Context context;

    public static void init(Context context) {
        ToastMgr.context = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
