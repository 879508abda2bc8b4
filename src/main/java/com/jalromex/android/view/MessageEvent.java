/*
 * Event payload made of an int message code plus at most one payload: an ObjectBuild in obj or any
 * other object in mobj, each constructor filling one of them.
 */
package com.jalromex.android.view;

// 发送信息所需的实体
public class MessageEvent {

    public int message;

    public ObjectBuild obj;

    public Object mobj;

    public MessageEvent(int message, ObjectBuild obj) {
        this.message = message;
        this.obj = obj;
    }
    
    /**
     * Overloads resolve on the static type, so an argument declared as ObjectBuild picks the other
     * constructor and lands in obj, not mobj.
     */
    public MessageEvent(int message, Object obj) {
        this.message = message;
        this.mobj = obj;
    }

    public MessageEvent(int message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "message=" + message +
                ", obj=" + obj +
                ", mobj=" + mobj +
                '}';
    }
}
