/*
 * Connects FriendDataActivity's annotated view fields and click handler to the views of its
 * layout, and disconnects them in unbind. The one-argument constructor searches from the window's
 * decor view; the two-argument one looks up each id under the given root, casts it to the field's
 * type and stores it in the activity. For the delete and send buttons it also installs a listener
 * that forwards the clicked view to target.onClick, which tells them apart by id. unbind can run
 * only once: it nulls the activity's fields and removes both listeners.
 */
package com.example.apolloyun.chat.view.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.widget.NavBar;

public class FriendDataActivity_ViewBinding implements Unbinder {
  private FriendDataActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's own fields have been set to
   * null.
   */
  private View viewDeleteFriend;
  private View viewSendMessage;

  @UiThread
  public FriendDataActivity_ViewBinding(FriendDataActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDataActivity_ViewBinding(final FriendDataActivity target, View source) {
    this.target = target;

    View view;
    target.navbar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navbar'", NavBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // A required lookup fails at bind time when the id is absent, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_deleteFriend, "field 'tv_deleteFriend' and method 'onClick'");
    target.tv_deleteFriend = Utils.castView(view, R.id.tv_deleteFriend, "field 'tv_deleteFriend'", TextView.class);
    viewDeleteFriend = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendMessage, "field 'tv_sendMessage' and method 'onClick'");
    target.tv_sendMessage = Utils.castView(view, R.id.tv_sendMessage, "field 'tv_sendMessage'", TextView.class);
    viewSendMessage = view;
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
    FriendDataActivity target = this.target;
    // A second unbind throws; this.target is cleared first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navbar = null;
    target.tv_name = null;
    target.img_photo = null;
    target.tv_id = null;
    target.tv_phone = null;
    target.tv_deleteFriend = null;
    target.tv_sendMessage = null;

    // Removing the listeners releases the activity from the views they were set on.
    viewDeleteFriend.setOnClickListener(null);
    viewDeleteFriend = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
  }
}
