/*
 * Connects RegisterAccountActivity to its layout. It looks up each bound view by id, casts it to
 * the field's type and assigns it. It gives the three clickable views a listener that calls the
 * activity's onClick. It keeps those three views so that unbind can detach the listeners and null
 * every field on the activity.
 */
package com.example.apolloyun.chat.view.register;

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

public class RegisterAccountActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the binding is already released.
     */
    private RegisterAccountActivity target;

    /**
     * Holds the img_finish view for unbind; the next two fields hold tv_login and btn_continue.
     * et_account has no listener and is not kept.
     */
    private View view2131296423;
    private View view2131296678;
    private View view2131296322;

    @UiThread
    public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
        // The decor view is the root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
        this.target = target;

        View view;
        // Fails here, with a message naming the field and method, if the layout has no view with
        // this id. castView then fails if that view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
        target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
        view2131296423 = view;
        // The debouncing listener drops a second click that arrives before its posted reset has
        // run on the main thread. A double tap on btn_continue therefore starts
        // RegisterPasswordActivity once.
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
        // Looked up and type-checked in one step, since no click is bound to the account field.
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onClick'");
        target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
        view2131296322 = view;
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
        RegisterAccountActivity target = this.target;
        // A second unbind throws rather than nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_finish = null;
        target.tv_login = null;
        target.et_account = null;
        target.btn_continue = null;

        // Detaching the listeners removes the views' references to listeners that capture the
        // activity.
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
