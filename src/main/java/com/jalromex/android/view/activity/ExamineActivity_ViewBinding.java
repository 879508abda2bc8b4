/*
 * Binds the tab layout and the frame container of an ExamineActivity to its fields, after the
 * parent binding has bound its own views, and clears them again on unbind. Unbind nulls target on
 * its first call, so a second call throws.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;
import com.jalromex.mylib.tablayout.CommonTabLayout;

public class ExamineActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private ExamineActivity target;

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    // With no source view given, the search starts at the window's decor view, which covers the
    // whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cTabLayout = Utils.findRequiredViewAsType(source, R.id.cTabLayout, "field 'cTabLayout'", CommonTabLayout.class);
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExamineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTabLayout = null;
    target.flChange = null;

    super.unbind();
  }
}
