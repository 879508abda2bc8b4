/*
 * Loads the current user's notices page by page through SmsModel and feeds them to NoticeListView.
 * currentPage holds the offset for the next request. A negative argument resets it; successful
 * clears the list while the offset is still 0, then advances it by the number of notices received.
 * Error tips are switched off through noNeedShowErrorTip.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Actions;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.model.impl.SmsModel;
import com.jalromex.android.view.inter.NoticeListView;
import com.jalromex.mylib.utils.SPUtil;

public class NoticeListPresenter extends BaseMvpPresenter<NoticeListView> {

    private NoticeListView noticeListView;
    /**
     * Counts items, not pages. Example: a first reply with 10 notices sets it to 10, so the next
     * request asks from "10"; a further 7 notices make it 17.
     */
    private int currentPage = 0;
    private SmsModel smsModel = new SmsModel();

    public void doQueryNoticeData(int i) {
        noticeListView = checkViewAttach();
        if (noticeListView != null) {
            // A negative argument restarts the list from the beginning
            if (i < 0)
                currentPage = 0;
            smsModel.QueryNoticeData(SPUtil.newInstance().getString("tel"),
                    SPUtil.newInstance().getString("userid"),
                    "",
                    "" + currentPage,
                    "10",
                    this);
        }
    }

    @Override
    public void successful(Basebean result, int flag) {
        super.successful(result, flag);
        noticeListView = checkViewAttach();
        if (noticeListView != null) {
            switch (flag) {
                case Actions.ACTION_QUERYNOTICEDATA:
                    QueryNoticeDataBean queryNoticeDataBean = (QueryNoticeDataBean) result;
                    // Checked before currentPage is advanced, so only the first reply after a
                    // reset clears the old items.
                    if (currentPage == 0) {
                        noticeListView.clearList();
                    }
                    if (queryNoticeDataBean.noticedata != null && queryNoticeDataBean.noticedata.size() > 0) {
                        // A null or empty reply leaves the offset unchanged, so the next call asks
                        // again from the same place.
                        currentPage += queryNoticeDataBean.noticedata.size();
                    }
                    // The view receives the list even when it is null or empty.
                    noticeListView.showNoticeDataList(queryNoticeDataBean.noticedata);
                    break;
            }
        }
    }

    /**
     * Returns true, telling the base class that no error tip is needed for this screen.
     */
    @Override
    public boolean noNeedShowErrorTip() {
        return true;
    }
}
