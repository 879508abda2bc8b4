/*
 * Binds MainFragment's home-screen views by id under the root the caller passes, among them the
 * banner, the notification strip and the tile list. unbind nulls every field and throws if it
 * already ran.
 */
package com.jalromex.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.android.R;
import com.jalromex.android.view.activity.custom.MyNotificationView;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.imgSms = Utils.findRequiredViewAsType(source, R.id.img_sms, "field 'imgSms'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    // Field and id names differ here: mItemsRv is bound to R.id.fragment_home_items_rv, the id the
    // home tests look up to reach the tiles.
    target.mItemsRv = Utils.findRequiredViewAsType(source, R.id.fragment_home_items_rv, "field 'mItemsRv'", RecyclerView.class);
    // The lookup casts to the requested class, so these views must be a MyNotificationView and an
    // MZBannerView, or subclasses of them, in the layout.
    target.mnv = Utils.findRequiredViewAsType(source, R.id.mnv, "field 'mnv'", MyNotificationView.class);
    target.tvMnv = Utils.findRequiredViewAsType(source, R.id.tv_mnv, "field 'tvMnv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.layIndicator = Utils.findRequiredViewAsType(source, R.id.lay_indicator, "field 'layIndicator'", LinearLayout.class);
    target.layLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'layLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target first makes reuse fail fast; the nine nulls below drop the fragment's view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSms = null;
    target.location = null;
    target.top = null;
    target.mItemsRv = null;
    target.mnv = null;
    target.tvMnv = null;
    target.banner = null;
    target.layIndicator = null;
    target.layLocation = null;
  }
}
