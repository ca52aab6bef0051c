/*
 * The constructor takes UserInfoDao's config from the map that DaoMaster builds and clones it. It
 * gives the clone an identity scope of the requested type and registers a UserInfoDao under
 * UserInfo.class; clear empties that scope.
 */
package com.valvitec.red.database;

import com.valvitec.red.bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO of each entity (only UserInfo) for one DaoMaster session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so each session gets its own identity scope instead of sharing one
        // cached set of entities with other sessions.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);
        registerDao(UserInfo.class, new UserInfoDao(userInfoDaoConfig, this));
    }

    public void clear() {
        // After this, the next load of a UserInfo reads the row from the database again instead of
        // returning a cached object.
        userInfoDaoConfig.clearIdentityScope();
    }
}
