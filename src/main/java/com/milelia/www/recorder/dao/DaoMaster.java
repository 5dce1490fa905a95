/*
 * Entry point to the greenDAO schema of two tables, tb_success_bean and tb_failure_bean. The
 * constructor wraps an open SQLiteDatabase and registers both DAO classes, which places their
 * configs in daoConfigMap. Each newSession call builds a DaoSession from those configs. OpenHelper
 * creates both tables when the database file is first created. DevOpenHelper, on any version
 * change, drops both tables and recreates them, which discards all stored weighings.
 */
package com.milelia.www.recorder.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases created
     * with a lower number.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true each statement gets IF NOT EXISTS, so calling this on a database that
     * already has the tables does not fail.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        WeightSuccBeanDao.createTable(db, ifNotExists);
        WeightFailBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        WeightSuccBeanDao.dropTable(db, ifExists);
        WeightFailBeanDao.dropTable(db, ifExists);
    }

    /**
     * Both DAO classes must be registered here before newSession, because DaoSession looks each
     * class up in daoConfigMap and clones its config.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(WeightSuccBeanDao.class);
        registerDaoClass(WeightFailBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to the Session identity scope, so within one session each key maps to one
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because the database file is new and cannot hold the tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience class for quick testing and prototyping.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a missing table from aborting the upgrade; onCreate then rebuilds
            // both tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
