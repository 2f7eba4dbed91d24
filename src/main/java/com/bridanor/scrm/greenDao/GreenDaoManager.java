package com.bridanor.scrm.greenDao;

import android.content.Context;

import com.bridanor.scrm.base.BaseApplication;

/**
 * 数据库管理: opens the app's database (on first use, with the application context) and keeps one
 * session on it.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "scrm.db";
    private static GreenDaoManager instance;

    private final Context context;
    private final DaoSession session;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * The database is opened again when the application instance has changed (a new process
     * start, or a new application under test).
     */
    public static synchronized GreenDaoManager getInstance() {
        Context application = BaseApplication.getApplication();
        if (instance == null || instance.context != application) {
            instance = new GreenDaoManager(application);
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
