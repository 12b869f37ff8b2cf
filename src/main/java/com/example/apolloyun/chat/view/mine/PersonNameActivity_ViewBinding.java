/*
 * Assigns PersonNameActivity's navBar and et_name from the window's decor view, and throws if
 * either id is missing or has another type. unbind sets both to null and throws
 * IllegalStateException if it is called a second time.
 */
package com.example.apolloyun.chat.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.widget.NavBar;

public class PersonNameActivity_ViewBinding implements Unbinder {
  private PersonNameActivity target;

  @UiThread
  public PersonNameActivity_ViewBinding(PersonNameActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonNameActivity_ViewBinding(PersonNameActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.et_name = null;
  }
}
