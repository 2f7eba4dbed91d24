/*
 * Holds the one DAO this session serves: the constructor clones the master's config for
 * LoginDaoBeanDao, gives the copy its own identity scope of the requested type, builds the DAO on
 * it and registers it, so generic session calls for LoginDaoBean reach this DAO.
 */
package com.bridanor.scrm.greenDao;

import com.bridanor.scrm.greenDao.bean.LoginDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session (written by hand, as greenDAO's generator would): holds the DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loginDaoBeanDaoConfig;
    private final LoginDaoBeanDao loginDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity cache apart from other sessions; if the map lacks
        // LoginDaoBeanDao, get returns null and clone throws NullPointerException.
        loginDaoBeanDaoConfig = daoConfigMap.get(LoginDaoBeanDao.class).clone();
        loginDaoBeanDaoConfig.initIdentityScope(type);
        loginDaoBeanDao = new LoginDaoBeanDao(loginDaoBeanDaoConfig, this);
        registerDao(LoginDaoBean.class, loginDaoBeanDao);
    }

    /**
     * Only the cached entities are dropped; the rows in the database stay.
     */
    public void clear() {
        loginDaoBeanDaoConfig.clearIdentityScope();
    }

    public LoginDaoBeanDao getLoginDaoBeanDao() {
        return loginDaoBeanDao;
    }
}
