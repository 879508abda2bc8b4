/*
 * Binds a RegisterActivity's title TextView, its username, password and check EditTexts and its
 * get and ok Buttons, and nulls them on unbind. The ids match those used by
 * ForgetActivity_ViewBinding, so the two screens can share layout ids while each needs its own
 * views of these types.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvShowTitle'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", EditText.class);
    // get is a Button here, so a plain TextView under that id would make construction throw.
    target.get = Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowTitle = null;
    target.username = null;
    target.password = null;
    target.check = null;
    target.get = null;
    target.ok = null;
  }
}
