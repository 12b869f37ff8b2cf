/*
 * Binds the register-mobile screen's views to fields of a RegisterMobileActivity and routes clicks
 * on the close icon, the login text and the get-code button to its onClick(View). The constructor
 * looks up every view in the source hierarchy and casts each one to its field type. It also keeps
 * the three clickable views in private fields so unbind can detach their listeners later. unbind
 * nulls the target first, so a second call throws instead of touching fields that are already
 * cleared.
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

public class RegisterMobileActivity_ViewBinding implements Unbinder {
  private RegisterMobileActivity target;

  private View view2131296423;

  private View view2131296678;

  private View view2131296323;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content must
   * already be set before this runs.
   */
  @UiThread
  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterMobileActivity_ViewBinding(final RegisterMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    view2131296423 = view;
    // A click that arrives while an earlier debounced click is still pending is ignored, so a
    // quick double tap calls onClick once.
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
    // The phone field takes no clicks, so it is only looked up and cast, and no view is kept for
    // unbinding.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'onClick'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    view2131296323 = view;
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
    RegisterMobileActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_finish = null;
    target.tv_login = null;
    target.et_mobile = null;
    target.btn_getCode = null;

    // Removing the listeners drops the anonymous classes' hold on the captured target, so these
    // views no longer keep the activity reachable.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
