/*
 * Binds EditActivity's eight views by id from a root view into the activity's fields, after the
 * base binding has bound the inherited action bar views. unbind() clears the target reference and
 * nulls those fields, then lets the base clear its own views.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;

public class EditActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private EditActivity target;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is
    // available.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(EditActivity target, View source) {
    // The base binding runs first, so the inherited views are set before this class binds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name appears in that error message.
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.layNc = Utils.findRequiredViewAsType(source, R.id.lay_nc, "field 'layNc'", RelativeLayout.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    target.layQm = Utils.findRequiredViewAsType(source, R.id.lay_qm, "field 'layQm'", RelativeLayout.class);
    target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", RadioButton.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind throws. The reference is cleared before the fields so that a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvNicheng = null;
    target.layNc = null;
    target.tvQianming = null;
    target.layQm = null;
    target.nan = null;
    target.nv = null;
    target.rg = null;

    // The base views are cleared last, in reverse of the binding order.
    super.unbind();
  }
}
