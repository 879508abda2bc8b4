/*
 * Binds the dialog fragment's lay and toolbar fields to views under the root passed in, and nulls
 * both on unbind, throwing on a second call. The caller must pass the root, since no constructor
 * derives one from the fragment.
 */
package com.jalromex.android.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;

public class TopDialogFragment_ViewBinding implements Unbinder {
  private TopDialogFragment target;

  @UiThread
  public TopDialogFragment_ViewBinding(TopDialogFragment target, View source) {
    this.target = target;

    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay = null;
    target.toolbar = null;
  }
}
