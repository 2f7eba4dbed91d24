package com.bridanor.scrm.greenDao;

import com.bridanor.scrm.greenDao.bean.LoginDaoBean;

import java.util.List;

/**
 * 数据库操作: the reads and writes the screens make on the saved logins.
 */
public class GreenDaoOperation {

    public static <T> void insert(T entity) {
        GreenDaoManager.getInstance().getSession().insert(entity);
    }

    /**
     * All rows in insertion (key) order, so the last one is the newest login.
     */
    public static <T> List<T> queryAll(Class<T> clazz) {
        return GreenDaoManager.getInstance().getSession().loadAll(clazz);
    }

    /**
     * The saved logins of one account ({@link LoginDaoBean} rows whose username equals the given
     * one).
     */
    public static <T> List<T> queryByAccount(Class<T> clazz, String username) {
        return GreenDaoManager.getInstance().getSession().queryBuilder(clazz)
                .where(LoginDaoBeanDao.Properties.Username.eq(username))
                .list();
    }
}
