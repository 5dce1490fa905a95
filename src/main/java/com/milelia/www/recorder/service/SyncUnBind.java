/*
 * Uploads rows of the weight fail table whose state is `STATE_UNLOGIN`, under the user id stored
 * now. `syncUnbind` loads those rows, sets each row's user id and serializes the list with Gson
 * into the "syn" field. It then posts it with an `UnBindCallback` that gets this instance and the
 * same list. The callback reads the context and DAO through the static getters.
 */
package com.milelia.www.recorder.service;

import android.content.Context;

import com.google.gson.Gson;
import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.dao.WeightFailBeanDao;
import com.milelia.www.recorder.net.NetConfig;
import com.milelia.www.recorder.net.request.OkHttpRequest;
import com.milelia.www.recorder.utils.UserUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UnBindCallback;

/**
 * 用户上传,未授权用户
 */
public class SyncUnBind extends BaseSync {
    private static SyncUnBind instance;
    private WeightFailBeanDao failBeanDao;
    private Context context;

    // 供上传回调访问
    public static Context getContext(SyncUnBind bind){
        return bind.context;
    }

    public static WeightFailBeanDao getFailBeanDao(SyncUnBind bind){
        return bind.failBeanDao;
    }

    private SyncUnBind(Context context){
        this.context=context;
        failBeanDao = BaseDao.getInstance(context).getFailBeanDao();
    }
    /**
     * Only the context from the first call is kept for the singleton's lifetime.
     */
    public static SyncUnBind getInstance(Context context){
        if(instance==null){
            synchronized (SyncUnBind.class){
                if(instance==null){
                    instance=new SyncUnBind(context);
                }
            }
        }
        return instance;
    }


    public void syncUnbind(){
        //查询上传失败的条目
        List<WeightFailBean> syncFailUnLoginData = failBeanDao.queryBuilder().where(WeightFailBeanDao.Properties.State.eq(WeightState.STATE_UNLOGIN)).list();
        for (WeightFailBean item:syncFailUnLoginData){
            // Changes only the loaded objects, so the new id shows up in the serialized upload. An
            // empty stored id gives each row an empty `user_id`.
            item.setUser_id(UserUtils.getUserId(context));
        }
        // Loads every row of the fail table for this log line, not only the `STATE_UNLOGIN` ones.
        KLog.e("Fai Table UnBind : "+failBeanDao.loadAll().toString());
        //上传同步
        Map<String,String> params=new HashMap<>();
        params.put("appId","YOUR_APP_ID");
        params.put("secret",NetConfig.getSecret(System.currentTimeMillis()));
        params.put("user_id",UserUtils.getUserId(context));
        // There is no size check here, unlike `SyncUpLoadWeightData`. An empty query still posts,
        // with "syn" set to "[]".
        params.put("syn",new Gson().toJson(syncFailUnLoginData));
        KLog.e(new Gson().toJson(syncFailUnLoginData).toString());
        new OkHttpRequest.Builder()
                .url(NetConfig.RequestUrl.uploadData())
                .params(params)
                .post(new UnBindCallback(this, syncFailUnLoginData));
    }
}
