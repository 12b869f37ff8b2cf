/*
 * Binds ChatActivity's layout views, including the nav bar, message list, input box and send and
 * attachment controls, to its fields. Clicks on the photo, text-send, photo-picker and camera
 * views go to its onClick. The four click views are also kept privately so unbind can remove their
 * listeners after clearing the target's fields.
 */
package com.example.apolloyun.chat.view.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiguang.imui.messages.MessageList;

import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.widget.NavBar;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept separately because unbind nulls the target's fields first and still needs these views to
   * detach their listeners.
   */
  private View imgSendPhotoView;
  private View imgSendTextView;
  private View llPhotoView;
  private View llCameraView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root when the caller gives none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, naming the field, so the activity never
    // runs with a null bound view.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.msg_list = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msg_list'", MessageList.class);
    view = Utils.findRequiredView(source, R.id.img_send_photo, "field 'img_send_photo' and method 'onClick'");
    target.img_send_photo = Utils.castView(view, R.id.img_send_photo, "field 'img_send_photo'", ImageView.class);
    imgSendPhotoView = view;
    // Repeat taps that arrive before the previous click is released on the next main-thread pass
    // are dropped, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input box only needs a field, so no listener and no private copy are kept.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_send_text, "field 'img_send_text' and method 'onClick'");
    target.img_send_text = Utils.castView(view, R.id.img_send_text, "field 'img_send_text'", ImageView.class);
    imgSendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_window = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'll_window'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'll_photo' and method 'onClick'");
    target.ll_photo = Utils.castView(view, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'll_camera' and method 'onClick'");
    target.ll_camera = Utils.castView(view, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    llCameraView = view;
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
    ChatActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views after unbind.
    target.navBar = null;
    target.msg_list = null;
    target.img_send_photo = null;
    target.et_input = null;
    target.img_send_text = null;
    target.ll_window = null;
    target.ll_photo = null;
    target.ll_camera = null;

    // Each removed listener had captured the activity. Clearing them and the saved views ends that
    // chain of references.
    imgSendPhotoView.setOnClickListener(null);
    imgSendPhotoView = null;
    imgSendTextView.setOnClickListener(null);
    imgSendTextView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
