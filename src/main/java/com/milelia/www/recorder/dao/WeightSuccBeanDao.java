/*
 * Maps WeightSuccBean to table tb_success_bean: five TEXT columns, with SYS_DATE as primary key.
 * bindValues fills parameters 1 to 5, and readEntity and readKey read cursor offsets 0 to 4. Both
 * follow the column order in createTable and Properties. One row exists per date string.
 */
package com.milelia.www.recorder.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.milelia.www.recorder.bean.WeightSuccBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class WeightSuccBeanDao extends AbstractDao<WeightSuccBean, String> {

    /**
     * Used by createTable and dropTable and given to AbstractDao through the config when it builds
     * its SQL.
     */
    public static final String TABLENAME = "tb_success_bean";

    /**
     * Properties of entity WeightSuccBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match the column order in createTable; only Sys_date is marked as
         * the primary key.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", false, "USER_ID");
        public final static Property Sys_data = new Property(1, String.class, "sys_data", false, "SYS_DATA");
        public final static Property Bmi = new Property(2, String.class, "bmi", false, "BMI");
        public final static Property Sys_info = new Property(3, String.class, "sys_info", false, "SYS_INFO");
        public final static Property Sys_date = new Property(4, String.class, "sys_date", true, "SYS_DATE");
    }


    public WeightSuccBeanDao(DaoConfig config) {
        super(config);
    }

    public WeightSuccBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists true yields "CREATE TABLE IF NOT EXISTS 'tb_success_bean'
        // (...".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SYS_DATE is TEXT PRIMARY KEY NOT NULL: each row needs a date, no two rows share one, and
        // dates order as text.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'USER_ID' TEXT," + // 0: user_id
                "'SYS_DATA' TEXT," + // 1: sys_data
                "'BMI' TEXT," + // 2: bmi
                "'SYS_INFO' TEXT,"
                + "'SYS_DATE' TEXT PRIMARY KEY DESC NOT NULL " + //检测日期
                ");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, WeightSuccBean bean) {
        // The statement is reused; clearing stops a null field from keeping the previous bean's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // Parameter indexes 1 to 5 are the column ordinals 0 to 4 plus one.
        String user_id = bean.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }

        String sys_data = bean.getSys_data();
        if (sys_data != null) {
            stmt.bindString(2, sys_data);
        }

        String bmi = bean.getBmi();
        if (bmi != null) {
            stmt.bindString(3, bmi);
        }

        String sys_info = bean.getSys_info();
        if (sys_info != null) {
            stmt.bindString(4, sys_info);
        }

        String sys_date = bean.getSys_date();
        if (sys_date != null) {
            // A null date leaves parameter 5 unbound, i.e. NULL, which the NOT NULL constraint on
            // SYS_DATE rejects.
            stmt.bindString(5, sys_date);
        }

    }

    /* (non-Javadoc)
    * @see de.greenrobot.dao.AbstractDao#readKey(android.database.Cursor, int)
    */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row; the key column
        // SYS_DATE is at offset + 4.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    /**
     * @inheritdoc
     */
    @Override
    public WeightSuccBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the five-argument constructor's order, which matches the columns 0 to
        // 4.
        WeightSuccBean entity = new WeightSuccBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sys_data
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bmi
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sys_info
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sys_date
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, WeightSuccBean entity, int offset) {
        // Refreshes an existing bean in place with the same mapping, replacing every field,
        // including with null.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSys_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBmi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSys_info(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSys_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(WeightSuccBean entity, long rowId) {
        // Unsupported or missing PK type
        return entity.getSys_date();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(WeightSuccBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getSys_date();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // True means AbstractDao may refresh an existing entity object through readEntity(cursor,
        // entity, offset).
        return true;
    }

}
