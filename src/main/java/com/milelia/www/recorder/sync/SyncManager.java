/*
 * Static entry points for the three sync jobs. Each gets that job's singleton, built with the
 * first context ever passed to it, and starts one pass. The three calls are independent, with no
 * required order between them.
 */
package com.milelia.www.recorder.sync;

import android.content.Context;

import com.milelia.www.recorder.service.SyncDownLoad;
import com.milelia.www.recorder.service.SyncUnBind;
import com.milelia.www.recorder.service.SyncUpLoadWeightData;

/**
 * 提供同步服务的服务类
 */

public class SyncManager {

    //完成上传数据的的同步
    public static void upLoadFailData(Context context){
        SyncUpLoadWeightData.getInstance(context).syncFailData();
    }

    public static void upLoadUnBindData(Context context){
        SyncUnBind.getInstance(context).syncUnbind();
    }

    public static void downLoadUserData(Context context){
        SyncDownLoad.getInstance(context).syncDownLoad();
    }
}
