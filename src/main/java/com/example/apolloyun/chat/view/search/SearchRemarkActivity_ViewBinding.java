/*
 * Connects SearchRemarkActivity to its layout: the nav bar and remark field are looked up and
 * cast, and the send button is cast and given a listener. Only the button's view is kept, so
 * unbind can remove that one listener. unbind nulls the target first, then the three fields, then
 * detaches the listener.
 */
package com.example.apolloyun.chat.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.widget.NavBar;

public class SearchRemarkActivity_ViewBinding implements Unbinder {
  private SearchRemarkActivity target;

  private View view2131296328;

  @UiThread
  public SearchRemarkActivity_ViewBinding(SearchRemarkActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRemarkActivity_ViewBinding(final SearchRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick() takes no parameter.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRemarkActivity target = this.target;
    // A second unbind finds target null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.et_remark = null;
    target.btn_send = null;

    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
