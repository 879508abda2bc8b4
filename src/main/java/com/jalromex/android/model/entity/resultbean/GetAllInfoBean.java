/*
 * Holds a list of messages, each an inner Info whose equality rests only on its id. Info is a
 * non-static inner class, so creating one needs an enclosing GetAllInfoBean.
 */
package com.jalromex.android.model.entity.resultbean;

import java.util.List;

public class GetAllInfoBean extends Basebean {
    public List<Info> infolist; // 信息列表

    public class Info {

        public String infoid; // 信息id
        public String infocontent; // 信息内容
        public String urlkeys; // 这一部分可以不管
        public String infotitle; // 信息标题
        public String infotype; // 1系统消息；2通知公告；3开门记录；4住户认证信息；5住户身份信息；6启停用记录；7更新记录
        public String infotime; // 信息的创建时间
        public String infourl; // 这一项可以不管
        public String isread; // 这条消息是否已读    0未读； 1已读

        @Override
        public boolean equals(Object obj) {
            // Equal only when both infoid values match, or both are null, regardless of the other
            // fields. For example, two copies of message "5" with isread "0" and "1" are equal.
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            Info info = (Info) obj;

            return infoid != null ? infoid.equals(info.infoid) : info.infoid == null;
        }

        @Override
        public int hashCode() {
            // Hashes the same field that equals compares, so equal objects share a hash; a null
            // infoid hashes to 0.
            return infoid != null ? infoid.hashCode() : 0;
        }
    }
}
