/*
 * Binds an InputTelActivity's username EditText, error and title TextViews, cancel ImageView, next
 * Button and back LinearLayout, and nulls all six on unbind. Construction stops at the first view
 * that is missing or has another type, throwing an exception that names the field.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

public class InputTelActivity_ViewBinding implements Unbinder {
  private InputTelActivity target;

  @UiThread
  public InputTelActivity_ViewBinding(InputTelActivity target) {
    // Binds against the window's decor view, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTelActivity_ViewBinding(InputTelActivity target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    // Same layout_back id and LinearLayout type as the input-password binding.
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call throws IllegalStateException.
    this.target = null;

    target.username = null;
    target.tvError = null;
    target.cancel = null;
    target.next = null;
    target.layoutBack = null;
    target.tvTitle = null;
  }
}
