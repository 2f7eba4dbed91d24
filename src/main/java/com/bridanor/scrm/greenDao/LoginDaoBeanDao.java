/*
 * Maps LoginDaoBean objects to rows of LOGIN_DAO_BEAN and back for greenDAO: the static methods
 * create and drop the table, bindValues writes an entity into a prepared statement by 1-based
 * parameter index, the readEntity methods read a row from a cursor starting at a column offset,
 * and the key methods let greenDAO track the Long row id. Column order in Properties, createTable,
 * the bind indexes and the cursor offsets must stay the same, or values land in the wrong fields.
 */
package com.bridanor.scrm.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridanor.scrm.greenDao.bean.LoginDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for LoginDaoBean, written by hand in the form greenDAO's generator gives (the
 * generator is a Gradle plugin). Columns: _id (autoincrement key), USERNAME, PASSWORD, TOKEN,
 * USER_INFO, bound in that order.
 */
public class LoginDaoBeanDao extends AbstractDao<LoginDaoBean, Long> {

    public static final String TABLENAME = "LOGIN_DAO_BEAN";

    /**
     * Properties of entity LoginDaoBean; DaoConfig reads them by reflection.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching readEntity's offset + n; only Id is
         * marked as the primary key and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property UserInfo = new Property(4, String.class, "userInfo", false, "USER_INFO");
    }

    public LoginDaoBeanDao(DaoConfig config) {
        super(config);
    }

    public LoginDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "LOGIN_DAO_BEAN"
        // (...), which does nothing when the table exists; with false, creating an existing table
        // fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USERNAME\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"USER_INFO\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginDaoBean entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without clearing first a skipped parameter would keep the previous entity's value;
        // after clearing it is NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the Property ordinal: id at 1 for ordinal 0,
            // userInfo at 5 for ordinal 4.
            stmt.bindLong(1, id);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(5, userInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginDaoBean entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL key column gives
        // null rather than a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LoginDaoBean readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so a NULL column becomes null instead of whatever
        // getLong or getString would return for it.
        return new LoginDaoBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, LoginDaoBean entity, int offset) {
        // Refills an existing object in place with the same offsets as the constructing variant.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginDaoBean entity, long rowId) {
        // The new row id is written back into the inserted object, so after inserting into an
        // empty table the entity carries id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginDaoBean entity) {
        // A null entity gives a null key here, whereas hasKey below dereferences the entity and
        // would throw on null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LoginDaoBean entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
}
