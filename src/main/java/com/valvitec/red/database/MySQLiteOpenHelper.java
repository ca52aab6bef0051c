/*
 * Open helper used by DaoManager that upgrades by migrating rather than dropping. On a version
 * increase MigrationHelper gets callbacks that drop and recreate every table through DaoMaster,
 * plus the DAO classes whose tables it handles.
 */
package com.valvitec.red.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
    //数据库版本升级
    @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the DAO classes passed after the listener are migrated, so an entity added to
        // DaoMaster must be listed here too.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                DaoMaster.dropAllTables(database, ifExists);
            }
        }, UserInfoDao.class);
    }
}
