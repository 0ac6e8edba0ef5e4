/*
 * Builds a session's DAOs from the master's shared config map. For each table, the config is
 * cloned, its identity scope is set to the requested type, and only then is the DAO built on it.
 * The DAO is then registered under its entity class. The map must already hold an entry for each
 * of the three DAO classes; otherwise get returns null and clone throws. DaoMaster's constructor
 * registers all three.
 */
package com.zalvaro.tbk.db.dao;

import com.zalvaro.tbk.model.entity.KeyWords;
import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.model.response.BaseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session holds one DAO per table, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig baseInfoDaoConfig;
    private final DaoConfig keyWordsDaoConfig;
    private final DaoConfig actiMessDaoConfig;

    private final BaseInfoDao baseInfoDao;
    private final KeyWordsDao keyWordsDao;
    private final ActiMessDao actiMessDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned, so every session gets identity scopes of its own.
        baseInfoDaoConfig = daoConfigMap.get(BaseInfoDao.class).clone();
        // This runs before the DAO is constructed because greenDAO's AbstractDao takes its
        // identity scope from the config in its constructor.
        baseInfoDaoConfig.initIdentityScope(type);

        keyWordsDaoConfig = daoConfigMap.get(KeyWordsDao.class).clone();
        keyWordsDaoConfig.initIdentityScope(type);

        actiMessDaoConfig = daoConfigMap.get(ActiMessDao.class).clone();
        actiMessDaoConfig.initIdentityScope(type);

        baseInfoDao = new BaseInfoDao(baseInfoDaoConfig, this);
        keyWordsDao = new KeyWordsDao(keyWordsDaoConfig, this);
        actiMessDao = new ActiMessDao(actiMessDaoConfig, this);

        // Registering under the entity class lets AbstractDaoSession's generic methods, such as
        // insert(entity), find the matching DAO from the object's class.
        registerDao(BaseInfo.class, baseInfoDao);
        registerDao(KeyWords.class, keyWordsDao);
        registerDao(ActiMess.class, actiMessDao);
    }

    /**
     * Only cached entity instances are dropped; rows in the database are untouched.
     */
    public void clearAllIdentityScopes() {
        baseInfoDaoConfig.clearIdentityScope();
        keyWordsDaoConfig.clearIdentityScope();
        actiMessDaoConfig.clearIdentityScope();
    }

    public BaseInfoDao getBaseInfoDao() {
        return baseInfoDao;
    }

    public KeyWordsDao getKeyWordsDao() {
        return keyWordsDao;
    }

    public ActiMessDao getActiMessDao() {
        return actiMessDao;
    }
}
