/*
 * Adds the id, type, content and date strings of a single notice to the inherited status and
 * message.
 */
package com.jalromex.android.model.entity.resultbean;

public class QueryNoticeFirstBean extends  Basebean{
    public String noticid;// "noticid":"8"
    public String noticetype; // "noticetype":"2"
    public String noticecontent; // "noticecontent":"上管路基函数答复函数"
    public String noticedate; //"noticedate":"2018-09-03 16:40:42"
}
