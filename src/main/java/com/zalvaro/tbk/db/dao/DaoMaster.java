package com.zalvaro.tbk.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema: the tables of BaseInfo, KeyWords and ActiMess.
 * Written by hand in the form greenDAO would generate it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raise this when a table changes; DbOpenHelper.onUpgrade then migrates the rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BaseInfoDao.createTable(db, ifNotExists);
        KeyWordsDao.createTable(db, ifNotExists);
        ActiMessDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BaseInfoDao.dropTable(db, ifExists);
        KeyWordsDao.dropTable(db, ifExists);
        ActiMessDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BaseInfoDao.class);
        registerDaoClass(KeyWordsDao.class);
        registerDaoClass(ActiMessDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on a new database; onUpgrade is left to the subclass (DbOpenHelper).
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
