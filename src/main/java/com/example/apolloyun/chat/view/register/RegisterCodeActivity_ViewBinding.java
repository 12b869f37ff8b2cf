/*
 * Connects RegisterCodeActivity to its layout. It looks up each bound view by id and casts it to
 * the field's type. It sets a forwarding click listener on img_finish and tv_login only. Those two
 * views are kept so unbind can detach their listeners before nulling every field it assigned.
 */
package com.example.apolloyun.chat.view.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;

public class RegisterCodeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the binding is already released.
     */
    private RegisterCodeActivity target;

    /**
     * img_finish and tv_login are the only clickable views here; verifycodeview, tv_code and
     * tv_time get no listener and are not kept.
     */
    private View view2131296423;
    private View view2131296678;

    @UiThread
    public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterCodeActivity_ViewBinding(final RegisterCodeActivity target, View source) {
        this.target = target;

        View view;
        // Fails here if the layout lacks verifycodeview or it is not a VerifyCodeView. init then
        // calls setInputCompleteListener on this field.
        target.verifycodeview = Utils.findRequiredViewAsType(source, R.id.verifycodeview, "field 'verifycodeview'", VerifyCodeView.class);
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
        target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
        view2131296423 = view;
        // The debouncing listener ignores a click that comes before its posted reset has run, so a
        // double tap on either view reaches onClick once.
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
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        // The countdown Runnable writes to tv_time every second, so it must be bound before init
        // posts the first tick.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterCodeActivity target = this.target;
        // Reading target into a local lets the fields be nulled after this.target is cleared; a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifycodeview = null;
        target.img_finish = null;
        target.tv_login = null;
        target.tv_code = null;
        target.tv_time = null;

        // Detaching the listeners keeps the views from referencing listeners that capture the
        // activity.
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
    }
}
