/*
 * Looks up each of the activity's ten annotated views in a root view and assigns them to its
 * fields, then clears them on unbind. The one-argument constructor uses the window's decor view as
 * the root. Views of the base class are bound by super first and released by super last.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;

public class AccessControlActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private AccessControlActivity target;

  @UiThread
  public AccessControlActivity_ViewBinding(AccessControlActivity target) {
    // The decor view spans the whole window, so lookups search the full inflated content, which
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessControlActivity_ViewBinding(AccessControlActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type, so layout ids and
    // field types must match.
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.layType = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'layType'", RelativeLayout.class);
    target.layBuild = Utils.findRequiredViewAsType(source, R.id.lay_build, "field 'layBuild'", RelativeLayout.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
    target.layDoor = Utils.findRequiredViewAsType(source, R.id.lay_door, "field 'layDoor'", RelativeLayout.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessControlActivity target = this.target;
    // A second unbind fails with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.layType = null;
    target.layBuild = null;
    target.layTime = null;
    target.tvType = null;
    target.tvBuild = null;
    target.tvTime = null;
    target.tvDoor = null;
    target.layDoor = null;
    target.btnOpen = null;

    // This class's fields are cleared before the base releases its own bindings.
    super.unbind();
  }
}
