/*
 * Connects PersonDataActivity's annotated fields to views in its layout and sends clicks on the
 * photo and name rows to its onClick. The constructor looks up each required view by id. unbind
 * clears every field and detaches both listeners, and it can run only once: a second call throws
 * IllegalStateException.
 */
package com.example.apolloyun.chat.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.utils.CircleImageView;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.widget.NavBar;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  /**
   * Kept so unbind can remove the click listener from the photo row.
   */
  private View view2131296467;

  /**
   * Kept so unbind can remove the click listener from the name row.
   */
  private View view2131296466;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or has a different view type.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    view = Utils.findRequiredView(source, R.id.ll_update_photo, "field 'll_update_photo' and method 'onClick'");
    target.ll_update_photo = Utils.castView(view, R.id.ll_update_photo, "field 'll_update_photo'", LinearLayout.class);
    view2131296467 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_name, "field 'll_update_name' and method 'onClick'");
    target.ll_update_name = Utils.castView(view, R.id.ll_update_name, "field 'll_update_name'", LinearLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_bind_phone = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone, "field 'll_bind_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_id = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'll_id'", LinearLayout.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDataActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.ll_update_photo = null;
    target.img_photo = null;
    target.ll_update_name = null;
    target.tv_name = null;
    target.ll_bind_phone = null;
    target.tv_phone = null;
    target.ll_id = null;
    target.tv_id = null;

    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
