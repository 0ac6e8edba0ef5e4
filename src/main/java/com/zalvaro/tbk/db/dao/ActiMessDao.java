/*
 * Maps ActiMess entities to the ACTI_MESS table for greenDAO. Properties fixes each field's column
 * index and name, createTable and dropTable issue the DDL, the bindValues pair writes an entity
 * into a statement, and the readEntity pair rebuilds one from a cursor row. Every method relies on
 * the same column order, id at 0 through isRead at 10, so adding or moving a column means changing
 * Properties, the CREATE TABLE text, both bindValues bodies and both readEntity bodies together.
 * The SQLite row id serves as the key.
 */
package com.zalvaro.tbk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalvaro.tbk.model.response.ActiMess;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ActiMessDao extends AbstractDao<ActiMess, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "ACTI_MESS";

    /**
     * Properties of entity ActiMess.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index used when reading a row, the boolean
         * marks the primary key, and the last argument is the SQL column name; index 0 maps to
         * _id, which holds the row id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property recordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property actiType = new Property(4, String.class, "acti_type", false, "ACTI_TYPE");
        public final static Property pictUrl = new Property(5, String.class, "pict_url", false, "PICT_URL");
        public final static Property smallImg = new Property(6, String.class, "small_img", false, "SMALL_IMG");
        public final static Property redictUrl = new Property(7, String.class, "redict_url", false, "REDICT_URL");
        public final static Property isAlive = new Property(8, String.class, "is_alive", false, "IS_ALIVE");
        public final static Property creDt = new Property(9, String.class, "cre_dt", false, "CRE_DT");
        /**
         * isRead is a primitive boolean, so its column is NOT NULL and it is always bound as 1 or
         * 0, never skipped as a null.
         */
        public final static Property isRead = new Property(10, boolean.class, "isRead", false, "IS_READ");
    }


    public ActiMessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets the migration recreate tables without failing when a table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY AUTOINCREMENT column aliases SQLite's row id, so an insert with a
        // null id gets a fresh id that is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTI_MESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"ACTI_TYPE\" TEXT," + // 4: acti_type
                "\"PICT_URL\" TEXT," + // 5: pict_url
                "\"SMALL_IMG\" TEXT," + // 6: small_img
                "\"REDICT_URL\" TEXT," + // 7: redict_url
                "\"IS_ALIVE\" TEXT," + // 8: is_alive
                "\"CRE_DT\" TEXT," + // 9: cre_dt
                "\"IS_READ\" INTEGER NOT NULL );"); // 10: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTI_MESS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ActiMess entity) {
        // Statements are reused, and a null field is simply left unbound. Without this clear, that
        // parameter would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so each one is its Property index plus one; recordId at
            // Property 1, for example, binds to parameter 2. A null id leaves _id unbound so that
            // SQLite assigns one.
            stmt.bindLong(1, id);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String acti_type = entity.getActi_type();
        if (acti_type != null) {
            stmt.bindString(5, acti_type);
        }
 
        String pict_url = entity.getPict_url();
        if (pict_url != null) {
            stmt.bindString(6, pict_url);
        }
 
        String small_img = entity.getSmall_img();
        if (small_img != null) {
            stmt.bindString(7, small_img);
        }
 
        String redict_url = entity.getRedict_url();
        if (redict_url != null) {
            stmt.bindString(8, redict_url);
        }
 
        String is_alive = entity.getIs_alive();
        if (is_alive != null) {
            stmt.bindString(9, is_alive);
        }
 
        String cre_dt = entity.getCre_dt();
        if (cre_dt != null) {
            stmt.bindString(10, cre_dt);
        }
        // SQLite has no boolean type, so isRead is stored as 1 for true and 0 for false.
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActiMess entity) {
        // Same binding as the DatabaseStatement version above, for the plain Android statement;
        // the two bodies must stay identical or the stored values would depend on which statement
        // type is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String acti_type = entity.getActi_type();
        if (acti_type != null) {
            stmt.bindString(5, acti_type);
        }
 
        String pict_url = entity.getPict_url();
        if (pict_url != null) {
            stmt.bindString(6, pict_url);
        }
 
        String small_img = entity.getSmall_img();
        if (small_img != null) {
            stmt.bindString(7, small_img);
        }
 
        String redict_url = entity.getRedict_url();
        if (redict_url != null) {
            stmt.bindString(8, redict_url);
        }
 
        String is_alive = entity.getIs_alive();
        if (is_alive != null) {
            stmt.bindString(9, is_alive);
        }
 
        String cre_dt = entity.getCre_dt();
        if (cre_dt != null) {
            stmt.bindString(10, cre_dt);
        }
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in a possibly wider row, and column offset+0
        // is _id; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActiMess readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first because getLong and getString would
        // not give a Java null for SQL NULL. For example, getLong would turn a missing recordId
        // into 0.
        ActiMess entity = new ActiMess( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // acti_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pict_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // small_img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // redict_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // is_alive
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cre_dt
            cursor.getShort(offset + 10) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActiMess entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor path
        // above, so a cached object can be updated from a row without a new allocation.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActi_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPict_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSmall_img(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRedict_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_alive(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCre_dt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the binders.
        entity.setIsRead(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ActiMess entity, long rowId) {
        // Copies the new row id into the entity after an insert, so a later update or delete on
        // the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActiMess entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ActiMess entity) {
        // False for an entity that has not been inserted yet, whose id is still null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to write changed entities back to their existing
        // rows.
        return true;
    }
    
}
