/*
 * Builds a full-width popup that shows an app version, its description and its size, with an
 * upgrade button and a close icon. The constructor inflates the layout and wires both buttons, so
 * setValue can fill the texts at any point after construction, before or after showAtBottom
 * displays the window. Both buttons dismiss the window, and only the upgrade button also notifies
 * the registered OnUpgradeListener.
 */
package com.example.apolloyun.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.views.AlphaPopupWindow;
import com.example.apolloyun.chat.R;

public class VersionWindow extends AlphaPopupWindow{
    private View view;
    private TextView tv_version;
    private TextView tv_version_description;
    private TextView tv_version_size;
    private Button btn_upgrade;

    private Context context;
    private ImageView img_finish;

    private OnUpgradeListener listener;

    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * The version is inserted into the version_hint2 string resource through String.format. That
     * resource is resolved with the context passed to the constructor, not the activity. The
     * description and size are shown exactly as passed.
     */
    public void setValue(String version, String description,String size) {
        tv_version.setText(String.format(context.getString(R.string.version_hint2),version));
        tv_version_description.setText(description);
        tv_version_size.setText(size);
    }


    public VersionWindow(Activity activity,Context context) {
        super(activity);
        this.context = context;
        init(activity);
    }

    private void init(Activity activity) {
        // Inflated without a parent, so the root's layout parameters are ignored and the width and
        // height set below decide the size.
        view = LayoutInflater.from(activity).inflate(R.layout.item_version, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable set below, focusable and outside-touchable let a
        // tap outside the window or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pop_bg));

        tv_version = view.findViewById(R.id.tv_version);
        tv_version_description = view.findViewById(R.id.tv_version_description);
        tv_version_size = view.findViewById(R.id.tv_version_size);
        btn_upgrade = view.findViewById(R.id.btn_upgrade);
        img_finish = view.findViewById(R.id.img_finish);

        btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the upgrade button only closes the
                // window. Dismiss always follows onUpgrade.
                if (listener != null) {
                    listener.onUpgrade();
                }
                dismiss();
            }
        });

        img_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void showAtBottom(Activity activity) {
        // Anchored to the decor view, so placement is relative to the whole activity window, with
        // zero offsets.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Only one listener is kept, so each call replaces the previous one.
     */
    public void setOnUpgradeListener(OnUpgradeListener listener) {
        this.listener = listener;
    }

    public interface OnUpgradeListener {
        void onUpgrade();
    }
}
