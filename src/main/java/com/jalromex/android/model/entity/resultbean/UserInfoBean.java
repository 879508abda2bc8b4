package com.jalromex.android.model.entity.resultbean;

public class UserInfoBean extends Basebean {
    public User data;

    /**
     * User details sit under data. Flags such as facestatus and IDCertification are "0" or "1"
     * text, so compare them as strings.
     */
    public class User {

        public String faceurl; // 人脸地址  http://.....png
        public String facestatus; // 人脸验证权限		 0无权限； 1有权限
        public String username; // 用户名          不存在服务器返回空
        public String idcard; // 身份证号      不存在服务器返回空
        public String selfsign; // 签名             不存在服务器返回空
        public String tel; // 电话号码     不存在服务器返回空；但是电话可以直接在lagin接口获取-----手机号
        public String sex; // 性别
        public String IDCertification; // "0"：未实人认证; "1"实人认证成功
        public String facecheckstatus; // 认证状态 "1"，"3"，"4"得到人脸图片; "2"：“认证中”
        public String idnum; // 身份证号
        public String name; // 名字

    }
}
