/*
 * Connects FindPasswordCordActivity's fields to its layout and routes taps on img_finish and
 * tv_login to its onClick, while verifycodeview, tv_code and tv_time are bound without listeners.
 * unbind reverses this once and throws on a second call.
 */
package com.example.apolloyun.chat.view.password;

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

public class FindPasswordCordActivity_ViewBinding implements Unbinder {
  private FindPasswordCordActivity target;

  /**
   * Hold the two views that get listeners, so unbind can detach them after the activity's fields
   * are nulled.
   */
  private View view2131296423;

  private View view2131296678;

  @UiThread
  public FindPasswordCordActivity_ViewBinding(FindPasswordCordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordCordActivity_ViewBinding(final FindPasswordCordActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws IllegalStateException here, so verifycodeview is
    // non-null whenever binding succeeded.
    target.verifycodeview = Utils.findRequiredViewAsType(source, R.id.verifycodeview, "field 'verifycodeview'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131296678 = view;
    // The listener captures the final target, so it would still reach the activity after unbind
    // nulls this.target; removing it in unbind prevents that.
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
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    FindPasswordCordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifycodeview = null;
    target.img_finish = null;
    target.tv_login = null;
    target.tv_code = null;
    target.tv_time = null;

    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
