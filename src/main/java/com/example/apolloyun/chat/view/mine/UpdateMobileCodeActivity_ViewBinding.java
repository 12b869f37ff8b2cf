/*
 * Connects UpdateMobileCodeActivity's annotated fields to views in its layout, routes taps on
 * img_finish to its onClick, and undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the search root, so the activity's content must already be set; unbind
 * may run only once.
 */
package com.example.apolloyun.chat.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.view.register.VerifyCodeView;

public class UpdateMobileCodeActivity_ViewBinding implements Unbinder {
  private UpdateMobileCodeActivity target;

  /**
   * Kept so unbind can detach the click listener from the img_finish view.
   */
  private View view2131296423;

  @UiThread
  public UpdateMobileCodeActivity_ViewBinding(UpdateMobileCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMobileCodeActivity_ViewBinding(final UpdateMobileCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // or the view has another type.
    target.verifycodeview = Utils.findRequiredViewAsType(source, R.id.verifycodeview, "field 'verifycodeview'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    view2131296423 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a double tap usually calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMobileCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifycodeview = null;
    target.img_finish = null;
    target.tv_code = null;
    target.tv_time = null;

    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
