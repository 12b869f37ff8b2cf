/*
 * Finds the fragment's RecyclerView, SideBar and NavBar under the given root view, stores them in
 * its fields, and sets them back to null in unbind. Unlike the activity binding, there is only a
 * constructor that takes an explicit root view, and no click listeners are installed, so unbind
 * has only the fields to clear.
 */
package com.example.apolloyun.chat.view.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.view.friends.search.SideBar;
import com.example.apolloyun.chat.widget.NavBar;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  @UiThread
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind throws; the binding drops its fragment reference before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sideBar = null;
    target.navBar = null;
  }
}
