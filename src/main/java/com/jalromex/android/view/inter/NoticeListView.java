/*
 * Lets a presenter clear the displayed notices or hand over a list of NoticeData to show.
 */
package com.jalromex.android.view.inter;

import com.jalromex.android.base.BaseMvpView;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;

import java.util.List;

public interface NoticeListView extends BaseMvpView {
    void clearList();
    void showNoticeDataList(List<QueryNoticeDataBean.NoticeData> list);

}
