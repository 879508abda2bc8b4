/*
 * Links each @BindView field of SettingActivity to its view, found by id under a root view, after
 * the parent class has bound its own fields. unbind reverses this: it nulls the fields here and
 * then calls the parent's unbind. Each binding object can be unbound only once.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;

public class SettingActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole activity
   * window.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, and
    // uses the quoted field name in the error message.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.seek1 = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'seek1'", SeekBar.class);
    target.layClear = Utils.findRequiredViewAsType(source, R.id.lay_clear, "field 'layClear'", RelativeLayout.class);
    target.laySuggest = Utils.findRequiredViewAsType(source, R.id.lay_suggest, "field 'laySuggest'", RelativeLayout.class);
    target.layAbus = Utils.findRequiredViewAsType(source, R.id.lay_abus, "field 'layAbus'", RelativeLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind fail with IllegalStateException
    // instead of running again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.cb2 = null;
    target.seek1 = null;
    target.layClear = null;
    target.laySuggest = null;
    target.layAbus = null;
    target.tvBack = null;
    target.tv11 = null;

    // The parent is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
