/*
 * Binds an Edit2Activity's back and title TextViews, its EditText, the close ImageView and the ok
 * TextView, and releases them on unbind. Lookups run in declaration order, and the first missing
 * or mistyped view aborts construction with an exception naming that field.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

public class Edit2Activity_ViewBinding implements Unbinder {
  private Edit2Activity target;

  @UiThread
  public Edit2Activity_ViewBinding(Edit2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Edit2Activity_ViewBinding(Edit2Activity target, View source) {
    // Remembered so unbind knows which activity's fields to null.
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Edit2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above even though the fields were already
    // nulled.
    this.target = null;

    target.back = null;
    target.title = null;
    target.edit = null;
    target.close = null;
    target.ok = null;
  }
}
