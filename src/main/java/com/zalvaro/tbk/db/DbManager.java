/*
 * Hands out one process-wide greenDAO session whose database file is picked from the saved login
 * phone number. getInstance refreshes the application context and turns on SQL logging on every
 * call. getDaoSession lazily builds a DaoMaster through openDaoMaster and then a session from it.
 * All state sits in static fields shared by every caller. A different phone's file only opens
 * after release or resetSession, because openDaoMaster keeps any existing DaoMaster whatever name
 * it computes.
 */
package com.zalvaro.tbk.db;

import android.content.Context;
import android.text.TextUtils;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.app.BaseApplication;
import com.zalvaro.tbk.db.dao.DaoMaster;
import com.zalvaro.tbk.db.dao.DaoSession;
import com.zalvaro.tbk.uitil.PrefsHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbManager {
    private static final String TAG = "a";
    private static volatile DbManager instance = null;
    private static DbOpenHelper helper;
    private static Context context;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static String dbName = "tbk_bd.db";
    private static String o_dbName = "tbk_bd_123";

    public static DbManager getInstance() {
        // The context is reassigned on each call, before the instance check, so openDaoMaster uses
        // the current application context.
        context = BaseApplication.getAppContext();
        enableSqlLogging();
        if (instance == null) {
            synchronized (DbManager.class) {
                instance = new DbManager();
            }
        }
        return instance;
    }

    /**
     * 取得DaoSession会话信息
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = openDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 取得DaoMaster，数据库文件按登录手机号区分
     */
    public DaoMaster openDaoMaster() {
        // An empty saved phone, as before login, falls back to the shared tbk_bd.db file, while a
        // saved value P gives the file P.db.
        String app_phone = PrefsHelper.getString("app_phone", "");
        if (!TextUtils.isEmpty(app_phone))
            dbName = app_phone + ".db";
        else
            dbName = "tbk_bd.db";
        Logger.log("DB_NAME:" + dbName);
        // dbName is recomputed above even when this branch is skipped, so a new name takes effect
        // only after resetSession has cleared daoMaster.
        if (daoMaster == null) {

            helper = new DbOpenHelper(context, dbName, null);
            Database db = helper.getWritableDb();
            daoMaster = new DaoMaster(db);
        }
        return daoMaster;
    }


    /**
     * 开启sql语句log输出
     */

    public static void enableSqlLogging() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * 关闭数据库并清空会话
     */
    public void release() {
        // Closing the helper and then dropping the session and master makes the next getDaoSession
        // reopen the database, with its file named from the phone saved at that time.
        closeHelper();
        resetSession();
    }

    public void closeHelper() {
        if (helper != null) {
            helper.close();
            helper = null;
        }

    }

    public void resetSession() {
        if (daoSession != null) {
            // Drops the entity instances cached by this session before it is discarded, so nothing
            // loaded from the closed database is handed out again through it.
            daoSession.clearAllIdentityScopes();
            daoSession = null;
        }
        if (daoMaster != null) {
            daoMaster = null;
        }
    }
}
