/*
 * Integer codes for each request or operation the app can issue, plus two string action names. The
 * codes run from 1001 to 1013 and from 1020 to 1048, leaving 1014 to 1019 unused, and each code is
 * distinct within this class. Events reuses the range 1001 to 1022 for its own codes, so 1002
 * means ACTION_LOGIN here but EVENT_GET_HOUSE_LIST there. Keep the two sets apart wherever ints
 * are dispatched.
 */
package com.jalromex.android.model.entity.finals;

/**
 * Description：action操作
 */
public class Actions {
    public static final int ACTION_REGISTER = 1001;//注册
    public static final int ACTION_LOGIN = 1002;//登陆
    public static final int ACTION_GETPASSWORD = 1003;//获取忘记密码
    public static final int ACTION_UPDATEPASSWORD = 1004;//更新忘记密码
    public static final int ACTION_REGISTERMSG = 1005;//注册时，发送验证码短信
    public static final int ACTION_UPDATEPASSWORDMSG = 1006;//修改密码，发送验证码短信
    public static final int ACTION_UPDATEUSERINFO = 1007;//修改用户信息
    public static final int ACTION_GETUSERINFO = 1008;//获取用户信息
    public static final int ACTION_GETHOUSELIST = 1009;//获取房屋列表
    public static final int ACTION_ADDHOUSEINFO = 1010;//添加房屋
    public static final int ACTION_GETHOUSEINFO = 1011;//获取房屋详情
    public static final int ACTION_DELHOUSEINFO = 1012;//删除房屋
    public static final int ACTION_UPDATEFACE = 1013;//上传图片
    public static final int ACTION_GETVCODE = 1020;//获取小区对应的验证码
    public static final int ACTION_GETCOMMUNITYLIST = 1021;//获取小区列表
    public static final int ACTION_GETBUILDINGLIST = 1022;//获取楼栋列表
    public static final int ACTION_GETUNITLIST = 1023;//获取单元列表
    public static final int ACTION_GETROOMLIST = 1024;//获取房间列表
    public static final int ACTION_GETHOUSELISTBYTYPE = 1025;//根据房屋类型获取列表（新增和延期功能）
    public static final int ACTION_GETNOTAPPROVALLIST = 1026;//获取审核列表
    public static final int ACTION_GETONENOTAPPROVALINFO = 1027;//获取单个审核房屋详情
    public static final int ACTION_GETHASAPPROVALLIST = 1028;//获取审核历史列表
    public static final int ACTION_GETONEHASAPPROVALINFO = 1029;//获取单个审核房屋历史详情
    public static final int ACTION_UPDATEONEAPPROVALINFO = 1030;//更新单个审核信息（更新状态）
    public static final int ACTION_GETOPENDOOR = 1031;//获取开门接口
    public static final int ACTION_GETALLINFO = 1032;//获取所有消息
    public static final int ACTION_GETALLNOTREADINFO = 1033;//获取所有未读消息
    public static final int ACTION_GETONENOTREADINFO = 1034;//获取单个未读消息
    public static final int ACTION_UPDATEONEINFO = 1035;//更新单个消息
    public static final int ACTION_UPDATEALLINFO = 1036;//更新所有消息
    public static final int ACTION_DELONEINFO = 1037;//删除单个消息
    /**
     * Has its own code, separate from ACTION_GETHOUSELIST (1009), so a switch on the int can
     * handle the two house-list requests differently.
     */
    public static final int ACTION_GETHOUSELIST_FOR_TITLE = 1038;//toolbar获取房屋列表
    public static final int ACTION_QUERYLOCKDATA= 1039;//查询锁状态
    public static final int ACTION_UPDATELOCKSTATUS= 1040;//更新锁状态
    public static final int ACTION_OPENDOORRE= 1041;//修改房屋状态
    public static final int ACTION_SCANQRCODE= 1042;//用扫描获取key
    public static final int ACTION_QUERYNOTICEDATA= 1043;//查询通知
    public static final int ACTION_QUERYNOTICEFIRST= 1044;//查询消息
    public static final int ACTION_APPUPGRADE= 1045;//查询app自动更新
    public static final int ACTION_CERTIFICATION= 1046;//上传身份证
    public static final int ACTION_FEEDBACK= 1047;//反馈
    /**
     * Also distinct from ACTION_GETUSERINFO (1008). A new code must be unique in this class; the
     * next number above 1048 is 1049, and 1014 to 1019 are also free.
     */
    public static final int ACTION_GETUSERINFO_FOR_PICTURE = 1048;//获取用户信息_获取实名认证图片

    /**
     * These are strings rather than int codes, so they are matched with String equality and kept
     * separate from the numbers above.
     */
    public static final String ACTIONS_NOTICE = "com.jalromex.app.jpush.notice";
    public static final String ACTIONS_MESSAGE = "com.jalromex.app.jpush.message";
}
