/*
 * Adds one package-private password string to the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class GetPasswordBean extends Basebean {
    String oldpassword;   // 原来的密码
}
