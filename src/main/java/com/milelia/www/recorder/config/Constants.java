/*
 * App-wide constants: four int codes for how a list page is displayed, and the login parameters
 * for the WeChat, QQ and Weibo platforms.
 */
package com.milelia.www.recorder.config;

public class Constants {
    /**
     * 该状态管理未登录用户的列表展示
     */
    public static final int UN_LOGIN = 0;
    /**
     * The four display codes are distinct ints 0 to 3, so they can be compared with == or used as
     * switch cases.
     */
    public static final int NORMAL = 1;

    /**
     * 页面设置没有数据
     */
    public static final int NO_DATA = 2;

    /**
     * 网络出现问题
     */
    public static final int NET_ERROR = 3;


    /**
     * 微信appid
     */
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * 微信应用的AppKey
     */
    public static final String WEIXIN_APP_KEY = "YOUR_WEIXIN_APP_KEY";
    /**
     * 微信应用的AppState
     */
    public static final String WEIXIN_APP_STATE = "manman_req_state";

    /**
     * 腾讯QQ的平台参数
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    /**
     * 微博第三方登陆的参数
     */
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WEIBO_REDIRECT_URL = "http://sns.whalecloud.com";
    /**
     * Comma-separated permission names, joined at compile time into one string with no spaces.
     */
    public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
}
