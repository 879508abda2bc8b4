/*
 * Shows a single notice that the caller passes as the Serializable "notice" extra, copying its
 * title, date, content, type and community into text views. NoActionPresenter only fills the
 * presenter slot the base class is typed with; the screen itself issues no requests.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.presenter.impl.NoActionPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.NoActionView;

import java.io.Serializable;

public class NoticeDetailActivity extends BaseMvpActivity<NoActionPresenter, NoActionView> {

    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_communtry)
    TextView tvCommuntry;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initOnClickListener(layoutBack);
        Intent intent = getIntent();
        Serializable notice = intent.getSerializableExtra("notice");
        // Without the extra, the views keep their layout text. A non-null extra must be a
        // QueryNoticeDataBean.NoticeData, or the cast throws ClassCastException.
        if (notice != null) {
            QueryNoticeDataBean.NoticeData noticeData = (QueryNoticeDataBean.NoticeData) notice;
            tvNoticeTitle.setText(noticeData.noticetitle);
            tvTime.setText(noticeData.noticedate);
            tvContent.setText(noticeData.noticecontent);
            // The page title shows the notice type, while the notice's own title goes to
            // tvNoticeTitle.
            tvTitle.setText(noticeData.noticetype);
            tvCommuntry.setText(noticeData.community);
        }
    }

    @Override
    public Loader<NoActionPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<NoActionPresenter>(this, new PresenterFactory<NoActionPresenter>() {
            @Override
            public NoActionPresenter create() {
                return new NoActionPresenter();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_notice_detail;
    }
}
