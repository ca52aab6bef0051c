/*
 * Holds one shared greenDAO stack: an open helper, a master built on the helper's encrypted
 * readable database, and one session made from that master. getDaoManager must run before
 * getDaoSession, because the session is created from the master. closeConnection clears the
 * session, closes the helper and drops the master, so the next getDaoManager call opens the
 * database again.
 */
package com.valvitec.red.database;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * 管理数据库类
 */
public class DaoManager {

    private static DaoManager daoManager;
    private MySQLiteOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession=null;

    private DaoManager()  {

    }


    public static DaoManager getInstance() {
        if (daoManager == null) {
            daoManager = new DaoManager();
        }
        return daoManager;
    }


    /**
     * Builds the helper and master only while no master is cached, so later calls return the
     * cached master and ignore context and name. If opening throws, the exception is printed, null
     * is returned, and the next call tries again.
     */
    public DaoMaster getDaoManager(Context context, String name) {
        if (daoMaster == null) {
            try {
                devOpenHelper = new MySQLiteOpenHelper(context, name, null);
                Database db = devOpenHelper.getEncryptedReadableDb("DB_PASSWORD_PLACEHOLDER");
                daoMaster = new DaoMaster(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return daoMaster;
    }


    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }


    /**
     * Clearing the session empties its identity scope, so entities it cached are no longer handed
     * back.
     */
    private void closeDaoSession() {
        if (this.daoSession != null) {
            this.daoSession.clear();
            this.daoSession = null;
        }
    }

    private void closeHelper() {
        if (devOpenHelper != null) {
            devOpenHelper.close();
            devOpenHelper = null;
        }
    }

    public void closeConnection() {
        closeDaoSession();
        closeHelper();
        daoMaster = null;
    }

}
