/*
 * Re-uploads rows of the weight fail table whose state is `STATE_FAILURE` for the stored user.
 * `syncFailData` queries them into `failBeans` and, when any exist, posts them as Gson JSON in the
 * "syn" field with an `UpLoadCallback` bound to this singleton. The callback reaches `failBeans`
 * and both DAOs through the static getters.
 */
package com.milelia.www.recorder.service;

import android.content.Context;

import com.google.gson.Gson;
import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.dao.WeightFailBeanDao;
import com.milelia.www.recorder.dao.WeightSuccBeanDao;
import com.milelia.www.recorder.net.NetConfig;
import com.milelia.www.recorder.net.request.OkHttpRequest;
import com.milelia.www.recorder.utils.UserUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UpLoadCallback;

/**
 * 该同步为授权用户
 */

public class SyncUpLoadWeightData extends BaseSync{
    private static SyncUpLoadWeightData instance;
    private WeightFailBeanDao failBeanDao;
    private WeightSuccBeanDao succBeanDao;
    /**
     * Replaced on every `syncFailData` call, so `getFailBeans` returns whatever list the latest
     * call stored.
     */
    private List<WeightFailBean> failBeans;
    private Context context;

    // 供上传回调访问
    public static List getFailBeans(SyncUpLoadWeightData data){
        return data.failBeans;
    }

    public static WeightSuccBeanDao getSuccBeanDao(SyncUpLoadWeightData data){
        return data.succBeanDao;
    }

    public static WeightFailBeanDao getFailBeanDao(SyncUpLoadWeightData data){
        return data.failBeanDao;
    }

    private SyncUpLoadWeightData(Context context){
        this.context=context;
        failBeanDao = BaseDao.getInstance(context).getFailBeanDao();
        succBeanDao = BaseDao.getInstance(context).getSuccBeanDao();
    }
    /**
     * Only the first caller's context is kept.
     */
    public static SyncUpLoadWeightData getInstance(Context context){
        if(instance==null){
            synchronized (SyncUpLoadWeightData.class){
                if(instance==null){
                    instance=new SyncUpLoadWeightData(context);
                }
            }
        }
        return instance;
    }

    public void syncFailData(){
        //查询上传失败的条目
        failBeans = failBeanDao.queryBuilder().where(WeightFailBeanDao.Properties.State.eq(WeightState.STATE_FAILURE)).list();
        // An empty result sends no request and creates no callback.
        if(failBeans.size()>0) {
            Map<String,String> params=new HashMap<>();
            params.put("appId","YOUR_APP_ID");
            params.put("secret",NetConfig.getSecret(System.currentTimeMillis()));
            params.put("syn",new Gson().toJson(failBeans));
            params.put("user_id",UserUtils.getUserId(context));
            // Logs the whole fail table in all states, not only the rows being sent.
            KLog.e("Fai Table : "+failBeanDao.loadAll().toString());
            new OkHttpRequest.Builder()
                    .url(NetConfig.RequestUrl.uploadData())
                    .params(params)
                    .post(new UpLoadCallback(this));
        }
    }
}
