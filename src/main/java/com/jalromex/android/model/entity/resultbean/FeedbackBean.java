/*
 * Adds a user id and an auth flag string to the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class FeedbackBean extends Basebean {
    public String userid;
    public String auth;// 是否认证。 0未认证；1已认证
}
