/*
 * Holds one session's pair of DAOs. It clones the master's config for each table so the session
 * gets its own identity scope of the requested type. It then builds the DAOs on those clones and
 * registers them under their entity classes, so generic session calls reach the right DAO. clear
 * empties both identity caches.
 */
package com.milelia.www.recorder.dao;

import android.database.sqlite.SQLiteDatabase;

import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.bean.WeightSuccBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig successConfig;
    private final DaoConfig failConfig;

    private final WeightSuccBeanDao successDao;
    private final WeightFailBeanDao failDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the master's shared config; if
        // WeightSuccBeanDao were not registered in DaoMaster, get would return null and clone
        // would throw.
        successConfig = daoConfigMap.get(WeightSuccBeanDao.class)
                .clone();
        successConfig.initIdentityScope(type);

        failConfig = daoConfigMap.get(WeightFailBeanDao.class)
                .clone();
        failConfig.initIdentityScope(type);

        successDao = new WeightSuccBeanDao(successConfig, this);
        failDao = new WeightFailBeanDao(failConfig, this);


        // Maps each entity class to its DAO, for session methods that take an entity rather than a
        // DAO.
        registerDao(WeightSuccBean.class, successDao);
        registerDao(WeightFailBean.class, failDao);
    }

    /**
     * Drops the cached entities of both tables, so later loads build new objects from the rows
     * instead of reusing earlier ones.
     */
    public void clear() {
        successConfig.getIdentityScope().clear();
        failConfig.getIdentityScope().clear();
    }

    public WeightSuccBeanDao getWeightSuccBeanDao() {
        return successDao;
    }

    public WeightFailBeanDao getWeightFailBeanDao() {
        return failDao;
    }

}
