/*
 * Binds InputCheckActivity's back layout, phone text, code view and timer text directly, with no
 * parent binding, and nulls them on unbind. No click listeners are set here; the activity
 * registers layoutBack itself. A second unbind throws because target is cleared on the first.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.mylib.widget.SecurityCodeView;

public class InputCheckActivity_ViewBinding implements Unbinder {
  private InputCheckActivity target;

  @UiThread
  public InputCheckActivity_ViewBinding(InputCheckActivity target) {
    // The decor view is the search root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCheckActivity_ViewBinding(InputCheckActivity target, View source) {
    this.target = target;

    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.editSecurityCode = Utils.findRequiredViewAsType(source, R.id.edit_security_code, "field 'editSecurityCode'", SecurityCodeView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvTel = null;
    target.editSecurityCode = null;
    target.tvTime = null;
  }
}
