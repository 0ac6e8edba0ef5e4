/*
 * Opens the greenDAO database and, when the schema version rises, migrates existing rows instead
 * of discarding them. The upgrade gives MigrationHelper callbacks that create and drop every table
 * through DaoMaster, and it names the BaseInfo, KeyWords and ActiMess DAOs whose data is carried
 * across.
 */
package com.zalvaro.tbk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalvaro.tbk.db.dao.ActiMessDao;
import com.zalvaro.tbk.db.dao.BaseInfoDao;
import com.zalvaro.tbk.db.dao.DaoMaster;
import com.zalvaro.tbk.db.dao.KeyWordsDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级时迁移各表
 */
public class DbOpenHelper extends DaoMaster.SchemaOpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs when the stored database version is lower than the schema version, and moves the data
     * of the three DAO classes passed at the end into freshly created tables.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db,ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
            DaoMaster.dropAllTables(db,ifExists);
            }
        },
                BaseInfoDao.class,KeyWordsDao.class,ActiMessDao.class);
    }
}
