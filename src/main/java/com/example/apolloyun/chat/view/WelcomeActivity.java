/*
 * Splash screen that waits two seconds and then opens a screen based on saved data. If a user
 * record is stored in preferences it opens the main screen, otherwise the login screen. It then
 * closes itself.
 */
package com.example.apolloyun.chat.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.calmeto.utils.PreferencesHelper;
import com.example.apolloyun.chat.model.bean.UserBean;

public class WelcomeActivity extends Activity {
    private Handler handler;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            UserBean userBean = PreferencesHelper.getData("userBean", UserBean.class);
            // A null record, meaning none saved, sends the user to login.
            if (userBean != null) {
                startActivity(MainActivity.getLaunchIntent(WelcomeActivity.this));
            } else {
                startActivity(LoginActivity.getLaunchIntent(WelcomeActivity.this));
            }

                // Finishing means Back from the next screen does not return to the splash.
                finish();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending launch, so leaving within the two seconds does not open a screen
        // afterwards.
        handler.removeCallbacks(runnable);
    }
}
