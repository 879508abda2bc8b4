/*
 * Adds SuggestActivity's edit field on top of the title bar binding. The superclass constructor
 * runs first and binds the shared title views from the same root. unbind clears edit here, then
 * hands off to super.unbind, which clears those title views.
 */
package com.jalromex.android.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.inter.ActionBarActivity_ViewBinding;

public class SuggestActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  private SuggestActivity target;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;

    super.unbind();
  }
}
