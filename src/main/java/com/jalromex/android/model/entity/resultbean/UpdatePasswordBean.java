/*
 * Adds user id, password and msgcode strings to the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class UpdatePasswordBean extends Basebean {
    public String userid; // 本人ID
    public String oldpassword;   // 修改后的密码
    public String msgcode;
}
