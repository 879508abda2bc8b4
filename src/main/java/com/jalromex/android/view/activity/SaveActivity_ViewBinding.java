/*
 * Binds a SaveActivity's seven RelativeLayout rows, seven TextViews, a save TextView and an
 * ImageView by id, calling the action-bar binding's constructor first and its unbind last. unbind
 * nulls exactly the sixteen fields set in the constructor, so a field added to one list must be
 * added to the other.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;

public class SaveActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  /**
   * Set to null on unbind, which makes a later unbind throw.
   */
  private SaveActivity target;

  @UiThread
  public SaveActivity_ViewBinding(SaveActivity target) {
    // Binds against the window decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveActivity_ViewBinding(SaveActivity target, View source) {
    // Runs before the lookups below, so any parent fields are bound first.
    super(target, source);

    this.target = target;

    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", RelativeLayout.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", RelativeLayout.class);
    target.lay3 = Utils.findRequiredViewAsType(source, R.id.lay3, "field 'lay3'", RelativeLayout.class);
    target.lay4 = Utils.findRequiredViewAsType(source, R.id.lay4, "field 'lay4'", RelativeLayout.class);
    target.lay5 = Utils.findRequiredViewAsType(source, R.id.lay5, "field 'lay5'", RelativeLayout.class);
    target.lay6 = Utils.findRequiredViewAsType(source, R.id.lay6, "field 'lay6'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    // btn_save is a TextView, as in DetailActivity_ViewBinding.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    // lay7, tv7 and iv77 are bound after btnSave; the order only affects which missing view is
    // reported first.
    target.lay7 = Utils.findRequiredViewAsType(source, R.id.lay7, "field 'lay7'", RelativeLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.iv77 = Utils.findRequiredViewAsType(source, R.id.iv77, "field 'iv77'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaveActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay1 = null;
    target.lay2 = null;
    target.lay3 = null;
    target.lay4 = null;
    target.lay5 = null;
    target.lay6 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.btnSave = null;
    target.lay7 = null;
    target.tv7 = null;
    target.iv77 = null;

    // The parent's release comes after this class's fields are nulled.
    super.unbind();
  }
}
