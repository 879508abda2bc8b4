/*
 * Builds the home tab: an auto-rotating image banner with its own row of indicator bars, a
 * one-column list of three feature entries, a notice ticker, and an unread-count badge on the
 * message icon. Other code fills it through showNoticeDataList or showNoNotice,
 * showNoReadInfoCount and setLocation, and it reports outward only through EventBus posts. Clicks
 * are dropped when repeated too fast, and when no "userid" is stored any click opens a login
 * prompt instead of its target. The ticker and banner run between onResume and onPause, and
 * pull-to-refresh and load-more are switched off in initView.
 */
package com.jalromex.android.view.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.RecycleViewDivider;
import com.jalromex.android.view.activity.EditNameActivity;
import com.jalromex.android.view.activity.HouseActivity;
import com.jalromex.android.view.activity.LoginActivity;
import com.jalromex.android.view.activity.NoticeListActivity;
import com.jalromex.android.view.activity.SmsActivity;
import com.jalromex.android.view.activity.custom.MyNotificationView;
import com.jalromex.android.view.adapter.HomeItemAdapter;
import com.jalromex.android.view.adapter.rvitems.entity.NavbarInfoEntity;
import com.jalromex.mylib.utils.NoDoubleClickUtils;
import com.jalromex.mylib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页
 */

public class MainFragment extends RefrashFragment {
    @BindView(R.id.img_sms)
    ImageView imgSms;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.fragment_home_items_rv)
    RecyclerView mItemsRv;
    HomeItemAdapter mAdapter;
    private List<NavbarInfoEntity> itemList;
    /**
     * Banner pages as drawable ids; its length also sets how many indicator bars initView creates,
     * so pages and bars stay one-to-one.
     */
    private int[] ids = {R.drawable.wenxin_bg, R.drawable.zhihui1, R.drawable.zhineng_bg};
    @BindView(R.id.mnv)
    MyNotificationView mnv;
    @BindView(R.id.tv_mnv)
    TextView tvMnv;
    @BindView(R.id.banner)
    MZBannerView banner;
    private List<View> views = new ArrayList<>();
    @BindView(R.id.lay_indicator)
    LinearLayout layIndicator;
    @BindView(R.id.lay_location)
    public LinearLayout layLocation;
    QBadgeView qBadgeView;

    @Override
    protected int initContentView() {
        return R.layout.fragment_main;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(top).statusBarDarkFont(true, 0.2f).init();
        // Boxes the ids into Integers because BannerViewHolder is typed on Integer data; each
        // element reaches onBind as the image to show.
        List<Integer> idList = new ArrayList<>();
        for (int id : ids) {
            idList.add(id);
        }
        //添加小圆点
        views.clear();
        // Clearing both the list and the container first keeps a repeated initView from doubling
        // the bars, so three ids always give exactly three bars.
        layIndicator.removeAllViews();
        for (int i = 0; i < ids.length; i++) {
            ImageView view = new ImageView(getActivity());
            // 30 by 6 with 6-unit side margins, passed straight to LayoutParams and so measured in
            // pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 6);
            layoutParams.setMargins(6, 0, 6, 0);
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.color.ind_unselect);
            layIndicator.addView(view);
            views.add(view);
        }
        // Highlights the first bar up front so it matches the first page before any onPageSelected
        // call arrives.
        if (views.size() > 0) {
            views.get(0).setBackgroundResource(R.color.ind_selected);
        }
        // The library's own indicator gets null_back for both states, leaving the bars in
        // layIndicator as the indicator the user sees.
        banner.setIndicatorRes(R.color.null_back, R.color.null_back);
        banner.setPages(idList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every bar, then highlights the one at position; this relies on position
                // being a valid index into views, i.e. one bar per page.
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).setBackgroundResource(R.color.ind_unselect);
                }
                views.get(position).setBackgroundResource(R.color.ind_selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
        initOnClickListeners(imgSms, layLocation, mnv);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        // Only adds the divider when none exists, so re-running initView does not stack dividers.
        if (mItemsRv.getItemDecorationCount() == 0) {
            mItemsRv.addItemDecoration(new RecycleViewDivider(
                    getActivity(), LinearLayoutManager.VERTICAL, 1, Color.parseColor("#efefef")));
        }
        mItemsRv.setLayoutManager(manager);
        itemList = new ArrayList<>();
        itemList.add(new NavbarInfoEntity(R.drawable.renlia, "人脸识别"));
        itemList.add(new NavbarInfoEntity(R.drawable.shehe, "身份审核"));
        itemList.add(new NavbarInfoEntity(R.drawable.menj, "微云门禁"));
        // The host activity is cast to BaseMvpActivity, so this fragment must be attached to one
        // or the cast throws ClassCastException.
        mAdapter = new HomeItemAdapter((BaseMvpActivity) getActivity(), null, itemList);
        mItemsRv.setAdapter(mAdapter);
        // Both gestures are disabled even though isRefresh returns true, so onRefresh runs only if
        // refresh is enabled again elsewhere.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The ticker starts with no data until showNoticeDataList supplies a list.
        mnv.setList(null);
        // The badge is created once and reused on later initView calls; bindTarget attaches it to
        // the message icon.
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(getActivity());
        }
        qBadgeView.bindTarget(imgSms);
        qBadgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                Log.e("dpc", "dragState = " + dragState + ",badge = " + badge);
                // Only a completed drag posts EVENT_UPDATE_ALL_INFO; every other drag state is
                // just logged.
                if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
                    EventBus.getDefault().post(new MessageEvent(Events.EVENT_UPDATE_ALL_INFO));
                }
            }
        });
    }

    public void showNoticeDataList(List<QueryNoticeDataBean.NoticeData> data) {
        // Stops flipping before the list is swapped; in this class flipping restarts only in
        // onResume.
        if (mnv.isFlipping()) {
            mnv.stopFlipping();
        }
        mnv.setVisibility(View.VISIBLE);
        tvMnv.setVisibility(View.INVISIBLE);
        mnv.setList(data);
    }

    public void showNoNotice() {
        // INVISIBLE rather than GONE keeps the ticker's space, so the placeholder text takes its
        // place without shifting the layout.
        mnv.setVisibility(View.INVISIBLE);
        tvMnv.setVisibility(View.VISIBLE);
    }

    public void showNoReadInfoCount(GetAllInfoBean getAllInfoBean) {
        // A null list leaves the current badge number unchanged; an empty one clears it.
        if (getAllInfoBean != null && getAllInfoBean.infolist != null) {
            // The badge shows the entry count, e.g. four entries show 4; qBadgeView must already
            // exist, so initView has to have run.
            qBadgeView.setBadgeNumber(getAllInfoBean.infolist.size());
        }
    }

    @Override
    protected void doLoaded() {
        // Announces that the home tab has loaded by posting EVENT_MAIN_TAB1.
        EventBus.getDefault().post(new MessageEvent(Events.EVENT_MAIN_TAB1));
    }

    @Override
    public void onClick(View v) {
        // Fast repeats return before super.onClick, so the base class never sees them either.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        super.onClick(v);
        String userid = SPUtil.newInstance().getString("userid");
        // An empty or missing userid counts as logged out: the click only opens the login prompt.
        if (TextUtils.isEmpty(userid)) {
            BaseDialog.showIsGoLoginDialog(getActivity(), new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View view, AlertDialog dialog) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    switch (view.getId()) {
                        case R.id.gologin:
                            // The host activity is finished before LoginActivity starts, so
                            // leaving login does not return to this screen.
                            getActivity().finish();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            break;
                    }
                }
            });
        } else {
            switch (v.getId()) {
                case R.id.img_sms:
                    getActivity().startActivity(new Intent(getContext(), SmsActivity.class));
                    break;
                case R.id.mnv:
                    getActivity().startActivity(new Intent(getContext(), NoticeListActivity.class));
                    break;
                case R.id.lay_location:
                    // Only a stored auth of exactly "1" opens HouseActivity; any other value shows
                    // the prompt whose goauth button opens EditNameActivity.
                    if (!SPUtil.newInstance().getString("auth").equals("1")) {//未开通
                        BaseDialog.showIsGoAuthDialog(getActivity(), new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(View view, AlertDialog dialog) {
                                dialog.dismiss();
                                switch (view.getId()) {
                                    case R.id.goauth:
                                        startActivity(new Intent(getActivity(),EditNameActivity.class));
                                        break;
                                }
                            }
                        });
                    }else {
                        startActivity(new Intent(getActivity(), HouseActivity.class));
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticker and banner on each resume, mirroring the stop and pause in onPause
        // so neither animates while the tab is hidden.
        if (!mnv.isFlipping()) {
            mnv.startFlipping();
        }
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mnv.isFlipping()) {
            mnv.stopFlipping();
        }
        // Pauses rotation; onResume calls start again.
        banner.pause();
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        Log.e("dpc", "onRefresh");
        // Ends the refresh animation after 300 ms without loading anything.
        refreshlayout.finishRefresh(300);
    }

    /**
     * Static, so a holder keeps no reference to the fragment; each instance keeps one page's
     * ImageView from createView for use in onBind.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // Kept in a field because onBind, called later on the same holder, sets the image on
            // it.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            mImageView.setImageResource(data);
        }
    }

    public void setLocation(String location) {
        // The field named location is the TextView, while the parameter is the text shown in it.
        this.location.setText(location);
    }
}
