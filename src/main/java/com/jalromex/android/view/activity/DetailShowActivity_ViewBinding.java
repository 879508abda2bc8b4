/*
 * Binds a back layout, a title and a body TextView into a DetailShowActivity and nulls them on
 * unbind. Unlike the action-bar bindings it implements Unbinder directly, so there is no parent
 * binding to call.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

public class DetailShowActivity_ViewBinding implements Unbinder {
  private DetailShowActivity target;

  @UiThread
  public DetailShowActivity_ViewBinding(DetailShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailShowActivity_ViewBinding(DetailShowActivity target, View source) {
    this.target = target;

    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailShowActivity target = this.target;
    // Throws on a second call because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvTitle = null;
    target.text = null;
  }
}
