/*
 * Binds an SmsActivity's CommonTabLayout and the FrameLayout under fl_change after the action-bar
 * binding's constructor has run, and on unbind clears both before calling the parent's unbind.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;
import com.jalromex.mylib.tablayout.CommonTabLayout;

public class SmsActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private SmsActivity target;

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target) {
    // Uses the window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cTabLayout = Utils.findRequiredViewAsType(source, R.id.cTabLayout, "field 'cTabLayout'", CommonTabLayout.class);
    // fl_change is bound only as a container; nothing is attached to it here.
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SmsActivity target = this.target;
    // Throws on repeated calls, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTabLayout = null;
    target.flChange = null;

    super.unbind();
  }
}
