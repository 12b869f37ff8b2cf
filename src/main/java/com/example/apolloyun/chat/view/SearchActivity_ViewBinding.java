/*
 * Binds SearchActivity's layout views to its fields and routes clicks on four of them to its
 * onClick. unbind then clears those fields and listeners. Each click view is also kept in a
 * private field so unbind can detach its listener. A binding can be unbound only once.
 */
package com.example.apolloyun.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These hold the views that got click listeners, separate from the target's fields, because
   * unbind nulls the target fields before it detaches the listeners.
   */
  private View etSearchContentView;
  private View tvFinishView;
  private View llSearchView;
  private View tvFlagView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent. The text names both the field and the click
    // method, so a layout mismatch reports what needed the view.
    view = Utils.findRequiredView(source, R.id.et_searchContent, "field 'et_searchContent' and method 'onClick'");
    target.et_searchContent = Utils.castView(view, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    etSearchContentView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the next main-thread pass, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handler, so they are only found and cast, with no private copy
    // kept.
    target.tv_searchContent = Utils.findRequiredViewAsType(source, R.id.tv_searchContent, "field 'tv_searchContent'", TextView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flag, "field 'tv_flag' and method 'onClick'");
    target.tv_flag = Utils.castView(view, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    tvFlagView = view;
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
    SearchActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_searchContent = null;
    target.tv_finish = null;
    target.ll_search = null;
    target.tv_searchContent = null;
    target.rl_add = null;
    target.img_photo = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_flag = null;

    // The anonymous listeners capture the activity. Removing them lets the views stop keeping it
    // reachable after unbind.
    etSearchContentView.setOnClickListener(null);
    etSearchContentView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvFlagView.setOnClickListener(null);
    tvFlagView = null;
  }
}
