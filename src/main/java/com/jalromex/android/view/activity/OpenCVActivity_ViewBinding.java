/*
 * Butter Knife binding that fills OpenCVActivity's fvTitle and clRoot from a view tree and nulls
 * them on unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup throws if the id is missing or the view has the wrong type.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.opencvview.faceview.FaceView;

public class OpenCVActivity_ViewBinding implements Unbinder {
  private OpenCVActivity target;

  @UiThread
  public OpenCVActivity_ViewBinding(OpenCVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCVActivity_ViewBinding(OpenCVActivity target, View source) {
    this.target = target;

    target.fvTitle = Utils.findRequiredViewAsType(source, R.id.fv_title, "field 'fvTitle'", FaceView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCVActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fvTitle = null;
    target.clRoot = null;
  }
}
