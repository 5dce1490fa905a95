/*
 * Asks the download endpoint for data for the stored user and today's date. `syncDownLoad` reads
 * the user id and date, builds the request fields and posts them with a `DownLoadCallback` bound
 * to this singleton. That callback reaches the private context and `WeightSuccBeanDao` through the
 * static getters. No request is made while no user id is stored.
 */
package com.milelia.www.recorder.service;

import android.content.Context;
import android.text.TextUtils;

import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.dao.WeightSuccBeanDao;
import com.milelia.www.recorder.net.NetConfig;
import com.milelia.www.recorder.net.request.OkHttpRequest;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.UserUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import unnamed.DownLoadCallback;

/**
 * 用户数据下载
 */
public class SyncDownLoad extends BaseSync{

    private static SyncDownLoad instance;
    private WeightSuccBeanDao succBeanDao;
    private Context context;
    /**
     * Sent as the "pagesize" field, and kept as a string because every request field is a string.
     */
    private final String pageSize= "30";

    // 供下载回调访问
    public static Context getContext(SyncDownLoad load){
        return load.context;
    }

    public static WeightSuccBeanDao getSuccBeanDao(SyncDownLoad load){
        return load.succBeanDao;
    }

    private SyncDownLoad(Context context){
        this.context=context;
        succBeanDao = BaseDao.getInstance(context).getSuccBeanDao();
    }

    /**
     * Only the context from the first call is kept; later calls return that instance whatever
     * context they pass.
     */
    public static SyncDownLoad getInstance(Context context){
        if(instance==null){
            synchronized (SyncDownLoad.class){
                if(instance==null){
                    instance=new SyncDownLoad(context);
                }
            }
        }
        return instance;
    }

    public void syncDownLoad(){
        String userId= UserUtils.getUserId(context);
        if(TextUtils.isEmpty(userId)){
            // `getUserId` returns an empty string when no `user_id` key is stored, so the method
            // stops here with no request.
            return;
        }
        String date =DateUtils.formatDate(System.currentTimeMillis());
        // Fetched again on each call, so `getSuccBeanDao` gives the callback the DAO current at
        // request time.
        succBeanDao = BaseDao.getInstance(context).getSuccBeanDao();
        Map<String,String> params = new HashMap<>();
        params.put("appId","YOUR_APP_ID");
        params.put("secret",NetConfig.getSecret(System.currentTimeMillis()));
        params.put("user_id",userId);
        params.put("date",date);
        params.put("pagesize",pageSize);
        // Only the field names are logged, not the secret or user id values.
        KLog.d(" params : "+params.keySet().toString());
        KLog.d(" url : "+ NetConfig.RequestUrl.downloadData());
        new OkHttpRequest.Builder()
                .url(NetConfig.RequestUrl.downloadData())
                .params(params)
                .post(new DownLoadCallback(this));
    }


}
