/*
 * Adds a single user id string to the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class RegisterBean extends Basebean {
    public String userid; // 用户id

}
