/*
 * Dims the activity window to half opacity once the popup is shown at a location, and restores
 * full opacity on dismiss, by rewriting the window's alpha attribute.
 */
package com.calmeto.views;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow that dims its activity while it shows.
 */
public class AlphaPopupWindow extends PopupWindow {

    private final Activity activity;

    public AlphaPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method is overridden, so showing as a dropdown leaves the window
        // undimmed.
        setAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The changed attributes take effect only once they are set back on the window.
        activity.getWindow().setAttributes(params);
    }
}
