/*
 * Supplies the status code and message strings to every bean that extends it.
 */
package com.jalromex.android.model.entity.resultbean;

public class Basebean {
    public String status; // 状态码：406数据缺失；400数据错误；200成功    -----------错误
    public String message; // 错误信息                                 -----------错误
}
