/*
 * Maps UserInfo entities to rows of one sixteen-column SQLite table for greenDAO. Properties gives
 * each column its ordinal and name, and createTable and dropTable issue the DDL. bindValues writes
 * an entity's fields to a statement in ordinal order, readKey and readEntity read them back from a
 * cursor at a given column offset, and updateKeyAfterInsert copies the new row id into the entity.
 * The ordinals in Properties, the column order in createTable, the bind indexes and the cursor
 * offsets must all agree, so adding a column means changing each of them.
 */
package com.valvitec.red.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvitec.red.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO": the signed-in user (bean.UserInfo), keyed by an autoincrement id.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * This must match the quoted name in createTable and dropTable, which spell the name out
     * instead of using this constant.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it equals the bind index minus one in bindValues and
         * the cursor offset in readEntity. Only Id is the primary key, and it is stored in column
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Nick_name = new Property(4, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Img_file = new Property(5, String.class, "img_file", false, "IMG_FILE");
        public final static Property Sex = new Property(6, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Auth_flag = new Property(8, String.class, "auth_flag", false, "AUTH_FLAG");
        public final static Property Account_password = new Property(9, String.class, "account_password", false, "ACCOUNT_PASSWORD");
        public final static Property Shop_id = new Property(10, String.class, "shop_id", false, "SHOP_ID");
        public final static Property Shop_name = new Property(11, String.class, "shop_name", false, "SHOP_NAME");
        public final static Property Shop_header = new Property(12, String.class, "shop_header", false, "SHOP_HEADER");
        public final static Property Open_flag = new Property(13, String.class, "open_flag", false, "OPEN_FLAG");
        public final static Property Deliver_status = new Property(14, String.class, "deliver_status", false, "DELIVER_STATUS");
        public final static Property User_name = new Property(15, String.class, "user_name", false, "USER_NAME");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table with an autoincrement _id and fifteen nullable TEXT columns; with
     * ifNotExists true, an existing table is left as it is instead of causing a failure.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"TOKEN\" TEXT," + // 2: token
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"NICK_NAME\" TEXT," + // 4: nick_name
                "\"IMG_FILE\" TEXT," + // 5: img_file
                "\"SEX\" TEXT," + // 6: sex
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"AUTH_FLAG\" TEXT," + // 8: auth_flag
                "\"ACCOUNT_PASSWORD\" TEXT," + // 9: account_password
                "\"SHOP_ID\" TEXT," + // 10: shop_id
                "\"SHOP_NAME\" TEXT," + // 11: shop_name
                "\"SHOP_HEADER\" TEXT," + // 12: shop_header
                "\"OPEN_FLAG\" TEXT," + // 13: open_flag
                "\"DELIVER_STATUS\" TEXT," + // 14: deliver_status
                "\"USER_NAME\" TEXT);"); // 15: user_name
    }

    /**
     * With ifExists false, dropping a table that does not exist makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Writes each non-null field at index ordinal + 1, because SQLite bind indexes start at 1; for
     * example, token has ordinal 2 and binds at 3. Null fields are skipped, and because bindings
     * were cleared first they reach the row as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clears values left from the previous entity, so a null field here cannot inherit that
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next autoincrement value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(5, nick_name);
        }
        String img_file = entity.getImg_file();
        if (img_file != null) {
            stmt.bindString(6, img_file);
        }
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
        String auth_flag = entity.getAuth_flag();
        if (auth_flag != null) {
            stmt.bindString(9, auth_flag);
        }
        String account_password = entity.getAccount_password();
        if (account_password != null) {
            stmt.bindString(10, account_password);
        }
        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(11, shop_id);
        }
        String shop_name = entity.getShop_name();
        if (shop_name != null) {
            stmt.bindString(12, shop_name);
        }
        String shop_header = entity.getShop_header();
        if (shop_header != null) {
            stmt.bindString(13, shop_header);
        }
        String open_flag = entity.getOpen_flag();
        if (open_flag != null) {
            stmt.bindString(14, open_flag);
        }
        String deliver_status = entity.getDeliver_status();
        if (deliver_status != null) {
            stmt.bindString(15, deliver_status);
        }
        // user_name is read straight from the field, unlike the other columns, which go through
        // getters.
        if (entity.user_name != null) {
            stmt.bindString(16, entity.user_name);
        }
    }

    /**
     * Platform-statement variant; it wraps the statement so both paths share one binding order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * offset is where this entity's columns start in the cursor row, and the key is the first of
     * those columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds an empty UserInfo and fills it through the overload below.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads the sixteen columns at offset + ordinal and turns SQL NULL into a null field; for
     * example, with offset 0 the token comes from column 2.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNick_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg_file(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuth_flag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccount_password(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShop_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShop_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShop_header(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOpen_flag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeliver_status(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Writes user_name to the field directly, mirroring how bindValues reads it.
        entity.user_name = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
    }

    /**
     * Runs after an insert: the row id SQLite assigned becomes the entity's id, so the same object
     * can later be updated or deleted.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not yet been inserted.
     */
    @Override
    public Long getKey(UserInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, this needs a non-null entity; a null id means the row has not been inserted.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Lets greenDAO write changed fields of an existing row back with an update.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
