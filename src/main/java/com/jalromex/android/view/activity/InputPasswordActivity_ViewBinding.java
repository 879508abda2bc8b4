/*
 * Binds an InputPasswordActivity's next Button, password EditText, back LinearLayout and cancel
 * ImageView, then nulls the four fields on unbind. It has no parent binding, so the whole
 * lifecycle is the constructor followed by at most one unbind.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

public class InputPasswordActivity_ViewBinding implements Unbinder {
  private InputPasswordActivity target;

  @UiThread
  public InputPasswordActivity_ViewBinding(InputPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPasswordActivity_ViewBinding(InputPasswordActivity target, View source) {
    this.target = target;

    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // layout_back must be a LinearLayout here, while the detail-show and notice bindings expect a
    // RelativeLayout under the same id, so each layout fixes its own type.
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the state check works on repeated calls.
    this.target = null;

    target.next = null;
    target.password = null;
    target.layoutBack = null;
    target.cancel = null;
  }
}
