/*
 * Gives greenDAO what it needs to store BaseInfo in SQLite: the Properties table of columns, the
 * CREATE and DROP statements, binding of an entity's fields into statements, and building or
 * refreshing an entity from a cursor row. One column order runs through all of these. A property's
 * ordinal is its cursor offset and its bind parameter index minus one, so mobile is ordinal 3,
 * cursor column offset + 3 and parameter 4. Adding or moving a column means changing Properties,
 * createTable, both bindValues and both readEntity together.
 */
package com.zalvaro.tbk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalvaro.tbk.model.response.BaseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BaseInfo to table BASE_INFO with a Long primary key in column _id; one row per mobile
 * (BaseInfoRepository keeps it so).
 */
public class BaseInfoDao extends AbstractDao<BaseInfo, Long> {

    /**
     * The same name is written inside the SQL of createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "BASE_INFO";

    /**
     * Properties of entity BaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, whether it is the primary key, and
         * column name. Only id is the key, and it maps to the column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property pics = new Property(5, String.class, "pics", false, "PICS");
        /**
         * The property and column keep the spelling inviateCode and INVIATE_CODE, and queries must
         * use that spelling to match.
         */
        public final static Property inviateCode = new Property(6, String.class, "inviateCode", false, "INVIATE_CODE");
        /**
         * An Integer property in an INTEGER column, bound with bindLong and read back with getInt,
         * as vip_upgrade is.
         */
        public final static Property isVip = new Property(7, Integer.class, "isVip", false, "IS_VIP");
        public final static Property vipInvalidDt = new Property(8, String.class, "vipInvalidDt", false, "VIP_INVALID_DT");
        public final static Property alipayNo = new Property(9, String.class, "alipayNo", false, "ALIPAY_NO");
        public final static Property alipayName = new Property(10, String.class, "alipayName", false, "ALIPAY_NAME");
        public final static Property wechatBind = new Property(11, String.class, "wechatBind", false, "WECHAT_BIND");
        public final static Property wechatNick = new Property(12, String.class, "wechatNick", false, "WECHAT_NICK");
        /**
         * Amounts such as balance and total_settle_fee are TEXT columns and are stored and read as
         * strings, not numbers.
         */
        public final static Property balance = new Property(13, String.class, "balance", false, "BALANCE");
        public final static Property total_settle_fee = new Property(14, String.class, "total_settle_fee", false, "TOTAL_SETTLE_FEE");
        public final static Property inviate_num = new Property(15, String.class, "inviate_num", false, "INVIATE_NUM");
        public final static Property tbk_auth_url = new Property(16, String.class, "tbk_auth_url", false, "TBK_AUTH_URL");
        /**
         * The last property, ordinal 17: cursor column offset + 17 and bind parameter 18.
         */
        public final static Property vip_upgrade = new Property(17, Integer.class, "vip_upgrade", false, "VIP_UPGRADE");
    }


    public BaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite gives each inserted row a key larger than any key the table
        // has held, so keys of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"GENDER\" TEXT," + // 4: gender
                "\"PICS\" TEXT," + // 5: pics
                "\"INVIATE_CODE\" TEXT," + // 6: inviateCode
                "\"IS_VIP\" INTEGER," + // 7: isVip
                "\"VIP_INVALID_DT\" TEXT," + // 8: vipInvalidDt
                "\"ALIPAY_NO\" TEXT," + // 9: alipayNo
                "\"ALIPAY_NAME\" TEXT," + // 10: alipayName
                "\"WECHAT_BIND\" TEXT," + // 11: wechatBind
                "\"WECHAT_NICK\" TEXT," + // 12: wechatNick
                "\"BALANCE\" TEXT," + // 13: balance
                "\"TOTAL_SETTLE_FEE\" TEXT," + // 14: total_settle_fee
                "\"INVIATE_NUM\" TEXT," + // 15: inviate_num
                "\"TBK_AUTH_URL\" TEXT," + // 16: tbk_auth_url
                "\"VIP_UPGRADE\" INTEGER);"); // 17: vip_upgrade
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Used when greenDAO writes through its Database wrapper. The statement is reused from one
     * entity to the next, so clearBindings comes first; otherwise a null field here would keep the
     * value bound for the previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseInfo entity) {
        // A null field is left unbound and so written as NULL; a null id lets AUTOINCREMENT
        // assign the key on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id, and the other fields follow at their ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(6, pics);
        }
 
        String inviateCode = entity.getInviateCode();
        if (inviateCode != null) {
            stmt.bindString(7, inviateCode);
        }
 
        Integer isVip = entity.getIsVip();
        if (isVip != null) {
            // The Integer is widened to long for bindLong.
            stmt.bindLong(8, isVip);
        }
 
        String vipInvalidDt = entity.getVipInvalidDt();
        if (vipInvalidDt != null) {
            stmt.bindString(9, vipInvalidDt);
        }
 
        String alipayNo = entity.getAlipayNo();
        if (alipayNo != null) {
            stmt.bindString(10, alipayNo);
        }
 
        String alipayName = entity.getAlipayName();
        if (alipayName != null) {
            stmt.bindString(11, alipayName);
        }
 
        String wechatBind = entity.getWechatBind();
        if (wechatBind != null) {
            stmt.bindString(12, wechatBind);
        }
 
        String wechatNick = entity.getWechatNick();
        if (wechatNick != null) {
            stmt.bindString(13, wechatNick);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(14, balance);
        }
 
        String total_settle_fee = entity.getTotal_settle_fee();
        if (total_settle_fee != null) {
            stmt.bindString(15, total_settle_fee);
        }
 
        String inviate_num = entity.getInviate_num();
        if (inviate_num != null) {
            stmt.bindString(16, inviate_num);
        }
 
        String tbk_auth_url = entity.getTbk_auth_url();
        if (tbk_auth_url != null) {
            stmt.bindString(17, tbk_auth_url);
        }
 
        Integer vip_upgrade = entity.getVip_upgrade();
        if (vip_upgrade != null) {
            stmt.bindLong(18, vip_upgrade);
        }
    }

    /**
     * The same bindings for a raw SQLiteStatement. greenDAO picks this overload or the other by
     * statement type, so the two must stay identical or rows would differ by the path that wrote
     * them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseInfo entity) {
        stmt.clearBindings();
 
        // Parameter order matches the other overload exactly: 1 is _id and 18 is VIP_UPGRADE.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(6, pics);
        }
 
        String inviateCode = entity.getInviateCode();
        if (inviateCode != null) {
            stmt.bindString(7, inviateCode);
        }
 
        Integer isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(8, isVip);
        }
 
        String vipInvalidDt = entity.getVipInvalidDt();
        if (vipInvalidDt != null) {
            stmt.bindString(9, vipInvalidDt);
        }
 
        String alipayNo = entity.getAlipayNo();
        if (alipayNo != null) {
            stmt.bindString(10, alipayNo);
        }
 
        String alipayName = entity.getAlipayName();
        if (alipayName != null) {
            stmt.bindString(11, alipayName);
        }
 
        String wechatBind = entity.getWechatBind();
        if (wechatBind != null) {
            stmt.bindString(12, wechatBind);
        }
 
        String wechatNick = entity.getWechatNick();
        if (wechatNick != null) {
            stmt.bindString(13, wechatNick);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(14, balance);
        }
 
        String total_settle_fee = entity.getTotal_settle_fee();
        if (total_settle_fee != null) {
            stmt.bindString(15, total_settle_fee);
        }
 
        String inviate_num = entity.getInviate_num();
        if (inviate_num != null) {
            stmt.bindString(16, inviate_num);
        }
 
        String tbk_auth_url = entity.getTbk_auth_url();
        if (tbk_auth_url != null) {
            stmt.bindString(17, tbk_auth_url);
        }
 
        Integer vip_upgrade = entity.getVip_upgrade();
        if (vip_upgrade != null) {
            stmt.bindLong(18, vip_upgrade);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, which start at offset. The offset is
        // non-zero when the row begins with other columns; with offset 4, for example, _id is read
        // from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new BaseInfo from a row. Each column is tested with isNull before it is read, so a
     * NULL column becomes a null field, never 0 or an empty string.
     */
    @Override
    public BaseInfo readEntity(Cursor cursor, int offset) {
        // Column order here must match the constructor's parameter order.
        BaseInfo entity = new BaseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pics
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inviateCode
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isVip
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vipInvalidDt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // alipayNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // alipayName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wechatBind
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wechatNick
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // balance
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // total_settle_fee
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // inviate_num
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tbk_auth_url
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // vip_upgrade
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, NULL columns included, so no
     * value from before the read survives. This is the form for refreshing an object already held.
     */
    @Override
    public void readEntity(Cursor cursor, BaseInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPics(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInviateCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsVip(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setVipInvalidDt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlipayNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlipayName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWechatBind(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWechatNick(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBalance(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTotal_settle_fee(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInviate_num(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTbk_auth_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVip_upgrade(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
    }

    /**
     * After an insert, the new row id is written into the entity so that a later update or delete
     * of the same object finds its row. _id is an INTEGER PRIMARY KEY, so in SQLite the row id is
     * the _id value.
     */
    @Override
    protected final Long updateKeyAfterInsert(BaseInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseInfo entity) {
        // A null entity has no key and gives null rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseInfo entity) {
        // False while the id is null, as for an entity not yet inserted; on insert, SQLite then
        // chooses the key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write into the entity after storing it, which is how
        // updateKeyAfterInsert gets to set the id.
        return true;
    }

}
