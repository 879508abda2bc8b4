/*
 * Integer event identifiers, numbered 1001 to 1022 without gaps, each distinct within the class.
 * The same numbers appear in Actions: 1001 is EVENT_START_LOCATION here and ACTION_REGISTER there.
 * A handler must know which set an int comes from.
 */
package com.jalromex.android.model.entity.finals;

/**
 * Description：eventbus相关事件
 */
public class Events {
    public static final int EVENT_START_LOCATION = 1001;//开始定位
    public static final int EVENT_GET_HOUSE_LIST = 1002;//获取已审核房屋列表并设置当前房屋ID
    public static final int EVENT_GET_NOT_LIST = 1003;//获取未审核房屋列表
    public static final int EVENT_GET_HAS_LIST = 1004;//获取已审核房屋列表
    public static final int EVENT_STOP_REFRUSN = 1005;//停止下拉刷新
    public static final int EVENT_STOP_LOAD_MORE = 1006;//停止加载更多
    public static final int EVENT_GET_ALL_INFO = 1007;//获取所有消息
    public static final int EVENT_UNREAD_INFO = 1008;//获取未读消息
    public static final int EVENT_GET_USER_INFO = 1009;//获取用户信息
    public static final int EVENT_UPDATE_USER_INFO = 1010;//更新用户信息
    public static final int EVENT_GET_USER_INFO_SUCCESS = 1011;//获取用户信息成功
    public static final int EVENT_UPDATE_USER_INFO_SUCCESS = 1012;//更新用户信息成功
    public static final int EVENT_GET_HOUSE_LIST_FOR_TITLE = 1013;//获取房屋列表用于title显示
    /**
     * EVENT_CLOSE (1014), EVENT_CLOSE_MAIN (1015) and EVENT_CLOSE_ALL (1016) are separate values
     * even though the first two carry the same note, so each needs its own case.
     */
    public static final int EVENT_CLOSE = 1014;//关闭
    public static final int EVENT_CLOSE_MAIN = 1015;//关闭
    public static final int EVENT_CLOSE_ALL = 1016;//关闭所有当前Activity
    public static final int EVENT_GET_USER_INFO_FOR_PICTURE = 1017;//获取用户信息_实名认证图片
    public static final int EVENT_GET_USER_INFO_SUCCESS_FOR_PICTURE = 1018;//获取用户信息成功_实名认证图片
    public static final int EVENT_UPDATE_SINGLE_SMS= 1019;//更新单条短信
    public static final int EVENT_MAIN_TAB1=1020;//显示主界面TAB1
    public static final int EVENT_MAIN_TAB2=1021;//显示主界面TAB2
    public static final int EVENT_UPDATE_ALL_INFO=1022;//更新所有通知
}
