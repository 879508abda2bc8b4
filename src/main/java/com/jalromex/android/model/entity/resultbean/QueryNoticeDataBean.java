/*
 * Holds a list of notices. Each NoticeData is a Serializable inner class of plain strings: id,
 * type, title, content, date and community.
 */
package com.jalromex.android.model.entity.resultbean;

import java.io.Serializable;
import java.util.List;

public class QueryNoticeDataBean extends Basebean {
    public List<NoticeData> noticedata;

    public class NoticeData implements Serializable {
        public String noticid;
        public String noticetype;
        public String noticetitle;
        public String noticecontent;
        public String noticedate;
        public String community;
    }
}
