/*
 * Binds a NoticeListActivity's RecyclerView and back RelativeLayout after the action-bar binding's
 * constructor has run, and on unbind clears them before delegating to the parent. A second unbind
 * throws before the parent is reached.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;

public class NoticeListActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private NoticeListActivity target;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // Searches the window decor view, so bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binding sets only the field; no adapter or layout manager is attached here.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layoutBack = null;

    super.unbind();
  }
}
