/*
 * The Application entry point. onCreate stores the instance in myApplication, gets the Umeng
 * social service, and sets up the Umeng push agent with a MyNotificationClickHandler. It also
 * holds the static activities list that BaseActivity adds to in onCreate and removes from in
 * onDestroy, so that finishActvities can finish every listed activity.
 */
package com.milelia.www.recorder.app;

import android.app.Activity;
import android.app.Application;

import com.socks.library.KLog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyNotificationClickHandler;

public class MyApplication extends Application {
    private static final int ZERO_CODE = 0;
    private static final int TEN_CODE = 10;
    private static final int TWENTY_CODE = 20;
    public static final String IMAGE_AVATAR_TEMP_DIR = "/Recorder/Avatar/";//头像的临时路径
    public static final String IMAGE_PIPELINE_CACHE_DIR = "Recorder/Cache";//缓存到磁盘的路径
    public static final String IMAGE_STORAGE_DIR = "/Recorder/Download/";//下载的路径
    public static PushAgent mPushAgent;
    /**
     * This field initializer runs when the application object is constructed, before onCreate, and
     * passes this instance to the handler.
     */
    UmengNotificationClickHandler notificationClickHandler = new MyNotificationClickHandler(this);
    public static UMSocialService mController;
    public static MyApplication myApplication;
    /**
     * The static list holds strong references to activities until their onDestroy removes them.
     */
    public static List<BaseActivity> activities = new ArrayList<>();

    /**
     * 添加到Activity的集合里面
     *
     * @param activity baseActivity
     */
    public static void add2Activities(BaseActivity activity) {
        if (activities != null) activities.add(activity);
    }

    /**
     * 结束程序
     */
    public static void finishActvities() {
        // Finishes every recorded activity; an activity leaves the list when it is destroyed.
        if (activities.size() > ZERO_CODE) {
            // finish() only requests that the activity end. onDestroy, which removes the list
            // entry, runs later, so the list is not changed while this loop runs.
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        initSocialService();
        initPush();
    }

    private void initSocialService() {
        //初始化分享，获取UMSocialService的实例
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    private void initPush() {
        mPushAgent = PushAgent.getInstance(this);
        //应用程序启动统计
        mPushAgent.onAppStart();
        //开启推送
        mPushAgent.enable();

        mPushAgent.setPushCheck(true);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // The registration id is only logged here and is not stored.
        String device_token = UmengRegistrar.getRegistrationId(this);
        KLog.d("device_token : " + device_token);
    }
}
