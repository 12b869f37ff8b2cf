package com.example.apolloyun.chat;

import android.app.Application;

import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;

/**
 * Sets up the helpers before the first screen reads the saved user.
 */
public class ChatApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesHelper.init(this);
        ToastMgr.init(this);
    }
}
