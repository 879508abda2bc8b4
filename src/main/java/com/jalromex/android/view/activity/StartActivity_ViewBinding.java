/*
 * Binds StartActivity's login, register, enter and dump fields to the views with matching ids, and
 * nulls them on unbind. The one-argument constructor searches the activity window's decor view, so
 * the content view must already be set, or the lookups fail. The two-argument constructor searches
 * any root it is given.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.dump = Utils.findRequiredViewAsType(source, R.id.dump, "field 'dump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // target doubles as the bound flag: the first unbind clears it, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.register = null;
    target.enter = null;
    target.dump = null;
  }
}
