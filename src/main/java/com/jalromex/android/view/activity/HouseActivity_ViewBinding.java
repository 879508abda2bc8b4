/*
 * Binds HouseActivity's list, error-panel widgets and refresh button on top of the views bound by
 * the action-bar parent binding. Unbind nulls these five fields before the parent clears its own,
 * and it throws if called a second time because target is cleared on the first call.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;
import com.jalromex.mylib.widget.border.view.BorderTextView;

public class HouseActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private HouseActivity target;

  @UiThread
  public HouseActivity_ViewBinding(HouseActivity target) {
    // With no explicit source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseActivity_ViewBinding(HouseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another type, so a
    // mismatched layout fails at bind time.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.btnFrash = Utils.findRequiredViewAsType(source, R.id.btn_frash, "field 'btnFrash'", BorderTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.img1 = null;
    target.text = null;
    target.btnFrash = null;
    target.layoutError = null;

    super.unbind();
  }
}
