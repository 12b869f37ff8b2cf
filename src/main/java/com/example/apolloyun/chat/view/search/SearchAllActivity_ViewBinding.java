/*
 * Wires SearchAllActivity to its layout. The nav bar and the recycler view are only looked up and
 * cast. The add row also gets a click listener that forwards to onClick(View), and its view is
 * kept so unbind can remove that listener after nulling the three fields. Calling unbind again
 * throws, because the target is cleared first.
 */
package com.example.apolloyun.chat.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.views.NoScrollingRecyclerView;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.widget.NavBar;

public class SearchAllActivity_ViewBinding implements Unbinder {
  private SearchAllActivity target;

  private View view2131296450;

  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    // Searches from the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // SearchAllActivity.init later sets the layout manager and the adapter on this view.
    target.noScroll_recyclerView = Utils.findRequiredViewAsType(source, R.id.noScroll_recyclerView, "field 'noScroll_recyclerView'", NoScrollingRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind finds target null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.ll_add = null;
    target.noScroll_recyclerView = null;

    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
