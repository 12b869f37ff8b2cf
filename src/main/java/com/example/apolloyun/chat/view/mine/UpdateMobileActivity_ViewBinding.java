/*
 * Binds UpdateMobileActivity's close image, mobile field and get-code button from the decor view.
 * Clicks on the image and on the button both go to the activity's onClick, which tells them apart
 * by view id. unbind clears the three fields, removes both listeners and throws
 * IllegalStateException if called again.
 */
package com.example.apolloyun.chat.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;

public class UpdateMobileActivity_ViewBinding implements Unbinder {
  private UpdateMobileActivity target;

  /**
   * Kept so unbind can remove the listener from the close image.
   */
  private View view2131296423;

  /**
   * Kept so unbind can remove the listener from the get-code button.
   */
  private View view2131296323;

  @UiThread
  public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMobileActivity_ViewBinding(final UpdateMobileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    view2131296423 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not fire two
    // handler calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    UpdateMobileActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_finish = null;
    target.et_mobile = null;
    target.btn_getCode = null;

    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
