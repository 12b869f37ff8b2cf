/*
 * Connects SetNewPasswordActivity to its layout. Each bound field is looked up by id under a root
 * view and cast to its declared widget type. The three clickable views get a listener that
 * forwards to the activity's onClick. References to those three views are kept so that unbind can
 * later detach their listeners and null every field. After that the binding refuses a second
 * unbind.
 */
package com.example.apolloyun.chat.view.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private SetNewPasswordActivity target;

    /**
     * Holds the img_finish view so unbind can remove its click listener; the next two fields do
     * the same for tv_login and btn_login. The two EditTexts get no listener and so are not kept.
     */
    private View view2131296423;
    private View view2131296678;
    private View view2131296324;

    @UiThread
    public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field if the layout lacks this id, and
        // castView fails if the view is not an ImageView. So a layout change shows up at bind time
        // rather than as a later null.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
        target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
        view2131296423 = view;
        // DebouncingOnClickListener ignores a click that arrives before its reset, posted to the
        // main thread, has run. A fast double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two only need a lookup and a type check, since no click is bound to them.
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_passwords = Utils.findRequiredViewAsType(source, R.id.et_passwords, "field 'et_passwords'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNewPasswordActivity target = this.target;
        // Reading target into a local first lets the fields be nulled after this.target is
        // cleared; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_finish = null;
        target.tv_login = null;
        target.et_password = null;
        target.et_passwords = null;
        target.btn_login = null;

        // Removing the listeners keeps the views from holding the anonymous listeners, which
        // capture the activity.
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
    }
}
