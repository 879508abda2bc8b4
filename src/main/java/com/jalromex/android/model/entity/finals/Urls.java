/*
 * Base address plus relative endpoint names for the web API. The default URL ends with a slash and
 * the names have no leading slash, so plain concatenation, for example URL + URL_LOGIN, gives a
 * path ending in /Login.
 */
package com.jalromex.android.model.entity.finals;

/**
 * Description：网络请求URL
 */
public class Urls {
    /**
     * Read once when Urls is first loaded: the system property jalromex.api.url overrides the
     * built-in default. Because the field is static final, setting the property after loading has
     * no effect. An override should end with '/' to fit the endpoint names below.
     */
    public static final String URL = System.getProperty("jalromex.api.url", "https://203.0.113.1:8010/api/appterminal/");

    /**
     * Most names match an ACTION_ constant in Actions by suffix, such as URL_LOGIN and
     * ACTION_LOGIN, but no code links them. ACTION_GETHOUSELIST_FOR_TITLE and
     * ACTION_GETUSERINFO_FOR_PICTURE have no URL_ counterpart.
     */
    public static final String URL_REGISTER = "Register";
    public static final String URL_LOGIN = "Login";
    public static final String URL_GETPASSWORD = "GetPassword";
    public static final String URL_UPDATEPASSWORD = "UpdatePassword";
    public static final String URL_REGISTERMSG = "RegisterMsg";
    public static final String URL_UPDATEPASSWORDMSG = "UpdatePasswordMsg";
    public static final String URL_UPDATEUSERINFO = "UpdateUserInfo";
    public static final String URL_GETUSERINFO = "GetUserInfo";
    public static final String URL_GETHOUSELIST = "GetHouseList";
    public static final String URL_ADDHOUSEINFO = "AddHouseInfo";
    public static final String URL_GETHOUSEINFO = "GetHouseInfo";
    public static final String URL_DELHOUSEINFO = "DelHouseInfo";
    public static final String URL_UPDATEFACE = "UpdateFace";
    public static final String URL_GETVCODE = "GetVCode";
    public static final String URL_GETCOMMUNITYLIST = "GetCommunityList";
    public static final String URL_GETBUILDINGLIST = "GetBuildingList";
    public static final String URL_GETUNITLIST = "GetUnitList";
    public static final String URL_GETROOMLIST = "GetRoomList";
    public static final String URL_GETHOUSELISTBYTYPE = "GetHouseListByType";
    public static final String URL_GETNOTAPPROVALLIST = "GetNotApprovalList";
    public static final String URL_GETONENOTAPPROVALINFO = "GetOneNotApprovalInfo";//获取审核请求
    public static final String URL_GETHASAPPROVALLIST = "GetHasApprovalList";//获取已审核列表
    public static final String URL_GETONEHASAPPROVALINFO = "GetOneHasApprovalInfo";//获取单个已审核房屋详情
    public static final String URL_UPDATEONEAPPROVALINFO = "UpdateOneApprovalInfo";//更新单个审核信息(state)
    public static final String URL_GETOPENDOOR = "GetOpenDoor";
    public static final String URL_GETALLINFO = "GetAllInfo";
    public static final String URL_GETALLNOTREADINFO = "GetAllNotReadInfo";
    public static final String URL_GETONENOTREADINFO = "GetOneNotReadInfo";
    public static final String URL_UPDATEONEINFO = "UpdateOneInfo";
    public static final String URL_UPDATEALLINFO = "UpdateAllInfo";
    public static final String URL_DELONEINFO = "DelOneInfo";
    public static final String URL_QUERYLOCKDATA = "QueryLockData";//查询锁状态
    public static final String URL_UPDATELOCKSTATUS = "UpdateLockstatus";//更新锁状态
    public static final String URL_OPENDOORRE = "OpenDoorRe";//修改房屋状态
    public static final String URL_SCANQRCODE = "ScanQRCode";//扫描获取key
    public static final String URL_QUERYNOTICEDATA = "QueryNoticeData";//查询通知
    public static final String URL_QUERYNOTICEFIRST = "QueryNoticeFirst";//查询消息
    public static final String URL_APPUPGRADE = "AppUpgrade";//查询app是否需要更新
    public static final String URL_CERTIFICATION = "Certification";//上传身份证
    public static final String URL_FEEDBACK = "Feedback";//意见反馈
}
