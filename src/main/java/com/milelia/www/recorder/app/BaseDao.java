/*
 * Lazily created singleton. It opens the writable database file named by dbName through
 * DaoMaster.DevOpenHelper and builds one DaoSession from it. Both DAO getters return their DAO
 * from that shared session.
 */
package com.milelia.www.recorder.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.milelia.www.recorder.dao.DaoMaster;
import com.milelia.www.recorder.dao.DaoSession;
import com.milelia.www.recorder.dao.WeightFailBeanDao;
import com.milelia.www.recorder.dao.WeightSuccBeanDao;

/**
 * 和数据库交互
 */
public class BaseDao {
    private static BaseDao instance = null;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private String dbName = "recoder.db";
    private SQLiteDatabase database;

    private BaseDao(Context context) {
        //初始化数据库信息
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        //获取可写数据库
        if (database == null) {
            database = devOpenHelper.getWritableDatabase();
        }
        if (daoMaster == null) {
            daoMaster = new DaoMaster(database);
        }
        //生成session
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }
    }

    /**
     * The method is synchronized so concurrent first calls create a single instance. Only the
     * first call's context is used; the context passed on later calls is ignored.
     */
    public static synchronized BaseDao getInstance(Context context) {
        if (instance == null) {
            instance = new BaseDao(context);
        }
        return instance;
    }

    //获取WeightFailBeanDao
    public WeightFailBeanDao getFailBeanDao(){
        return daoSession.getWeightFailBeanDao();
    }

    //获取WeightSuccBeanDao
    public WeightSuccBeanDao getSuccBeanDao(){
        return daoSession.getWeightSuccBeanDao();
    }
}
