/*
 * Stand-in for GreenDaoUpgradeHelper's com.github.yuweiguocn.library.greendao.MigrationHelper (no
 * registry serves it): the greenDAO schema upgrade. The given DAOs' tables are rebuilt from the
 * current DAO definitions through the listener, and their rows are kept: columns present before are
 * copied back, new NOT NULL columns without a default get 0 or ''.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // 1. set the rows of every existing table aside
        List<String> keptTables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(database, daoClass).tablename;
            if (!tableExists(database, table)) {
                continue;
            }
            String temp = table + "_TEMP";
            database.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            database.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
            keptTables.add(table);
        }

        // 2. rebuild all tables as the DAOs now define them
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);

        // 3. copy the kept rows back
        for (String table : keptTables) {
            String temp = table + "_TEMP";
            List<String> oldColumns = new ArrayList<>();
            Cursor oldInfo = database.rawQuery("PRAGMA table_info(" + quote(temp) + ")", null);
            try {
                while (oldInfo.moveToNext()) {
                    oldColumns.add(oldInfo.getString(oldInfo.getColumnIndex("name")));
                }
            } finally {
                oldInfo.close();
            }
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            Cursor newInfo = database.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            try {
                while (newInfo.moveToNext()) {
                    String name = newInfo.getString(newInfo.getColumnIndex("name"));
                    String value;
                    if (oldColumns.contains(name)) {
                        value = quote(name);
                    } else if (newInfo.getInt(newInfo.getColumnIndex("notnull")) == 1
                            && newInfo.isNull(newInfo.getColumnIndex("dflt_value"))) {
                        String type = newInfo.getString(newInfo.getColumnIndex("type")).toUpperCase();
                        value = type.contains("TEXT") || type.contains("BLOB") ? "''" : "0";
                    } else {
                        continue;
                    }
                    if (columns.length() > 0) {
                        columns.append(", ");
                        values.append(", ");
                    }
                    columns.append(quote(name));
                    values.append(value);
                }
            } finally {
                newInfo.close();
            }
            if (columns.length() > 0) {
                database.execSQL("INSERT INTO " + quote(table) + " (" + columns + ") SELECT " + values
                        + " FROM " + quote(temp));
            }
            database.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static boolean tableExists(Database database, String table) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
