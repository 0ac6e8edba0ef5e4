/*
 * Moves KeyWords objects in and out of rows for greenDAO. createTable and dropTable issue the DDL,
 * and the two bindValues overloads write fields into statement parameters 1 to 3. The readKey and
 * readEntity methods read columns back, starting at a cursor offset. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, so getKey and hasKey see it from
 * then on. The column position must match across Properties, the CREATE TABLE order, the bind
 * indexes and the cursor offsets.
 */
package com.zalvaro.tbk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalvaro.tbk.model.entity.KeyWords;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps KeyWords (search history) to table KEY_WORDS with a Long primary key in column _id.
 */
public class KeyWordsDao extends AbstractDao<KeyWords, Long> {

    public static final String TABLENAME = "KEY_WORDS";

    /**
     * Properties of entity KeyWords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal equals column position: SQLite parameters are 1-based, so words (ordinal 1)
         * binds at index 2 and is read from cursor column offset + 1.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property words = new Property(1, String.class, "words", false, "WORDS");
        public final static Property date = new Property(2, String.class, "date", false, "DATE");
    }


    public KeyWordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL becomes CREATE TABLE IF NOT EXISTS "KEY_WORDS" (...).
        // SchemaOpenHelper.onCreate passes false, so there an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_WORDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WORDS\" TEXT," + // 1: words
                "\"DATE\" TEXT);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "KEY_WORDS"; with false, dropping
        // a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_WORDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyWords entity) {
        // A null field is left unbound and so written as NULL; a null id lets AUTOINCREMENT
        // assign the key on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(2, words);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyWords entity) {
        // greenDAO reuses its cached statements, so clearing is what keeps an earlier entity's
        // value from staying bound where this entity has null. This overload must bind exactly as
        // the DatabaseStatement one does.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(2, words);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: 0 for a plain query, higher
        // when other columns come first. With offset 3, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyWords readEntity(Cursor cursor, int offset) {
        // Column order here must match the constructor's parameter order.
        KeyWords entity = new KeyWords( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // words
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyWords entity, int offset) {
        // Refills an existing object in place rather than creating a new one, using the same
        // column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWords(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyWords entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the _id value itself; the returned
        // value becomes the entity's key in greenDAO.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeyWords entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyWords entity) {
        // greenDAO's save() calls this to choose between update (id set) and insert (id null).
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update and refresh calls for this entity type.
        return true;
    }

}
