/*
 * Wires MineFragment to its layout: the constructor looks up the four view fields and the five
 * clickable rows in source, stores them, and gives each row a debouncing listener that forwards to
 * target.onClick. unbind reverses this by nulling the target's view fields and detaching every
 * listener, and it may run only once.
 */
package com.example.apolloyun.chat.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MineFragment target;

  private View llExitView;

  private View llView1;

  private View llView2;

  private View llView3;

  private View llView4;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // ll_exit is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept in llExitView for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'll_exit' and method 'onClick'");
    target.ll_exit = Utils.castView(view, R.id.ll_exit, "field 'll_exit'", LinearLayout.class);
    llExitView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    // These rows have no field on the fragment; each view is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_view1, "method 'onClick'");
    llView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view2, "method 'onClick'");
    llView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view3, "method 'onClick'");
    llView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view4, "method 'onClick'");
    llView4 = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_photo = null;
    target.tv_name = null;
    target.ll_exit = null;
    target.tv_photo = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding on to
    // the fragment.
    llExitView.setOnClickListener(null);
    llExitView = null;
    llView1.setOnClickListener(null);
    llView1 = null;
    llView2.setOnClickListener(null);
    llView2 = null;
    llView3.setOnClickListener(null);
    llView3 = null;
    llView4.setOnClickListener(null);
    llView4 = null;
  }
}
