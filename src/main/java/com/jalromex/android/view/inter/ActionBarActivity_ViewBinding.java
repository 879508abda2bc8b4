package com.jalromex.android.view.inter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

/**
 * ButterKnife binding for the title bar fields of ActionBarActivity. Subclass bindings extend this
 * one, call super(target, source) first and super.unbind() last. Raw type, as ButterKnife emits for
 * a generic target.
 */
public class ActionBarActivity_ViewBinding implements Unbinder {
  private ActionBarActivity target;

  @UiThread
  public ActionBarActivity_ViewBinding(ActionBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionBarActivity_ViewBinding(ActionBarActivity target, View source) {
    this.target = target;

    target.tvLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tvLeftBtn'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeftImv = Utils.findRequiredViewAsType(source, R.id.tv_left_imv, "field 'tvLeftImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftBtn = null;
    target.tvTitle = null;
    target.tvLeftImv = null;
  }
}
