/*
 * Wraps one message in its data field, with the same fields as GetAllInfoBean's Info. This Info
 * has no equals or hashCode override, so two instances compare by identity, not by infoid.
 */
package com.jalromex.android.model.entity.resultbean;

public class GetOneNotReadInfoBean extends Basebean {
    public Info data;

    public class Info {
        public String infoid; // 信息id
        public String infocontent; // 信息内容
        public String urlkeys; // 这一部分可以不管
        public String infotitle; // 信息标题
        public String infotype; // 1系统消息；2通知公告；3开门记录；4住户认证信息；5住户身份信息；6启停用记录；7更新记录
        public String infotime; // 信息的创建时间
        public String infourl; // 这一项可以不管
        public String isread; // 0：未读，1：读
    }
}
