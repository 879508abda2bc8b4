/*
 * Binds ExamineFragment's list, error-state and refresh views by id under the root passed in, and
 * nulls them all on unbind. The caller must supply the root, because no constructor derives one.
 */
package com.jalromex.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.mylib.widget.border.view.BorderTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamineFragment_ViewBinding implements Unbinder {
  private ExamineFragment target;

  @UiThread
  public ExamineFragment_ViewBinding(ExamineFragment target, View source) {
    this.target = target;

    // SmsFragment_ViewBinding binds the same ids, so both layouts must define them; only
    // refreshLayout is specific to this fragment.
    target.fragmentSmsItemsRv = Utils.findRequiredViewAsType(source, R.id.fragment_sms_items_rv, "field 'fragmentSmsItemsRv'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // btnFrash is a BorderTextView, so R.id.btn_frash must be that widget or a subclass in the
    // layout, or the typed lookup fails.
    target.btnFrash = Utils.findRequiredViewAsType(source, R.id.btn_frash, "field 'btnFrash'", BorderTextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentSmsItemsRv = null;
    target.layoutError = null;
    target.refreshLayout = null;
    target.btnFrash = null;
    target.img1 = null;
    target.text = null;
  }
}
