/*
 * Looks up 25 views by id under the given root view and assigns each to a MiniFragment field.
 * unbind later nulls the same 25 fields. The binding keeps the fragment only between construction
 * and unbind, and unbind can succeed just once.
 */
package com.jalromex.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.mylib.widget.border.view.BorderTextView;

public class MiniFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. unbind uses a null value here to
   * reject a second call.
   */
  private MiniFragment target;

  @UiThread
  public MiniFragment_ViewBinding(MiniFragment target, View source) {
    this.target = target;

    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", BorderTextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.chv = Utils.findRequiredViewAsType(source, R.id.chv, "field 'chv'", ImageView.class);
    target.btnSms = Utils.findRequiredViewAsType(source, R.id.btn_sms, "field 'btnSms'", ImageView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", RelativeLayout.class);
    target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", RadioButton.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.iv111 = Utils.findRequiredViewAsType(source, R.id.iv111, "field 'iv111'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.layDetail = Utils.findRequiredViewAsType(source, R.id.lay_detail, "field 'layDetail'", RelativeLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
    target.iv44 = Utils.findRequiredViewAsType(source, R.id.iv44, "field 'iv44'", ImageView.class);
    target.layIdnum = Utils.findRequiredViewAsType(source, R.id.layIdnum, "field 'layIdnum'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEdit = null;
    target.ivEdit = null;
    target.chv = null;
    target.btnSms = null;
    target.btnSetting = null;
    target.lay1 = null;
    target.nan = null;
    target.nv = null;
    target.rg = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.iv111 = null;
    target.tv = null;
    target.tvName = null;
    target.tvRoom = null;
    target.lay = null;
    target.layDetail = null;
    target.edit = null;
    target.tvNicheng = null;
    target.tvSex = null;
    target.tv44 = null;
    target.iv44 = null;
    target.layIdnum = null;
  }
}
