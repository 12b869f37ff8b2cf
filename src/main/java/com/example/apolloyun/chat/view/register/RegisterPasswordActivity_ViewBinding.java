/*
 * Binds the password screen's views to the RegisterPasswordActivity fields and sends clicks on the
 * close icon, the login text and the submit button to its onClick(View), where the view id decides
 * the action. The two password fields are only looked up and cast. The three clickable views are
 * also held here so unbind can remove their listeners. unbind clears the target reference before
 * anything else, so a repeated call fails with IllegalStateException instead of running twice.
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

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  private View view2131296423;

  private View view2131296678;

  private View view2131296324;

  /**
   * Resolves views from the decor view, so the activity's layout must already be set.
   */
  @UiThread
  public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the error names if the id is missing or the view has a
    // different type.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    view2131296423 = view;
    // Each listener captures the final target parameter, not the field. It still reaches the
    // activity after unbind clears this.target, until the listener itself is removed.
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
    // et_password and et_passwords are separate ids, and onClick compares their texts before
    // registering.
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
    RegisterPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_finish = null;
    target.tv_login = null;
    target.et_password = null;
    target.et_passwords = null;
    target.btn_login = null;

    // Listeners are detached before the view references are dropped, because afterward the views
    // could no longer be reached from here.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
