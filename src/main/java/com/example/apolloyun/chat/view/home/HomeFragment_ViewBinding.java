/*
 * Connects HomeFragment's two annotated view fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.example.apolloyun.chat.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.widget.NavBar;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Lookup fails at once, naming the field, if the id is missing from source or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws. The target is cleared first, so a second call sees null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once the bindings are
    // released.
    target.recyclerView = null;
    target.navBar = null;
  }
}
