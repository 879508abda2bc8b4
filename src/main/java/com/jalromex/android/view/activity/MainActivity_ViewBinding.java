/*
 * Binds the single CommonTabLayout field of a MainActivity by id and clears it on unbind;
 * construction throws if cTabLayout is missing or is not a CommonTabLayout.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.mylib.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Roots the lookup at the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.cTabLayout = Utils.findRequiredViewAsType(source, R.id.cTabLayout, "field 'cTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind is rejected through the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTabLayout = null;
  }
}
