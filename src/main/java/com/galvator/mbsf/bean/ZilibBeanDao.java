/*
 * Maps ZilibBean objects to rows of the ZILIB_BEAN table for greenDAO's AbstractDao, keyed by the
 * text column _ID. One order holds for all of it: the Properties ordinal, the 1-based bind index
 * (ordinal plus one) in bindValues and the cursor column (offset plus ordinal) in readEntity.
 * Writes go from the entity through bindValues into a statement, and reads go from a cursor
 * through readEntity into an entity. On the way the thumbs list passes through one shared
 * JsonListConverter, and Date travels as epoch milliseconds.
 */
package com.galvator.mbsf.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.worker.JsonListConverter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZILIB_BEAN".
*/
public class ZilibBeanDao extends AbstractDao<ZilibBean, String> {

    /**
     * Same name as the quoted table in the create and drop statements.
     */
    public static final String TABLENAME = "ZILIB_BEAN";

    /**
     * Properties of entity ZilibBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes both the bind index and the cursor column;
         * true marks this as the primary key, the only one in the list.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property _title = new Property(1, String.class, "_title", false, "_TITLE");
        public final static Property _author = new Property(2, String.class, "_author", false, "_AUTHOR");
        /**
         * int properties map to INTEGER NOT NULL columns, so they are bound unconditionally and
         * read without a null check.
         */
        public final static Property _kind = new Property(3, int.class, "_kind", false, "_KIND");
        public final static Property _font = new Property(4, String.class, "_font", false, "_FONT");
        public final static Property _summary = new Property(5, String.class, "_summary", false, "_SUMMARY");
        public final static Property _access = new Property(6, int.class, "_access", false, "_ACCESS");
        /**
         * Typed String because the column holds the converter's serialized text, while the entity
         * holds a List<String>.
         */
        public final static Property _thumbs = new Property(7, String.class, "_thumbs", false, "_THUMBS");
        public final static Property _own = new Property(8, int.class, "_own", false, "_OWN");
        public final static Property _descrip = new Property(9, String.class, "_descrip", false, "_DESCRIP");
        public final static Property Free = new Property(10, int.class, "free", false, "FREE");
        public final static Property Video = new Property(11, int.class, "video", false, "VIDEO");
        public final static Property View_mode = new Property(12, int.class, "view_mode", false, "VIEW_MODE");
        /**
         * Kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property Date = new Property(13, java.util.Date.class, "date", false, "DATE");
    }

    /**
     * One converter instance serves every write and read of the thumbs column.
     */
    private final JsonListConverter _thumbsConverter = new JsonListConverter();

    public ZilibBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ZilibBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ZILIB_BEAN" (...),
        // so running it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column nullability must agree with bindValues: every NOT NULL column here is fed by an
        // int getter that is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ZILIB_BEAN\" (" +
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"_TITLE\" TEXT," + // 1: _title
                "\"_AUTHOR\" TEXT," + // 2: _author
                "\"_KIND\" INTEGER NOT NULL ," + // 3: _kind
                "\"_FONT\" TEXT," + // 4: _font
                "\"_SUMMARY\" TEXT," + // 5: _summary
                "\"_ACCESS\" INTEGER NOT NULL ," + // 6: _access
                "\"_THUMBS\" TEXT," + // 7: _thumbs
                "\"_OWN\" INTEGER NOT NULL ," + // 8: _own
                "\"_DESCRIP\" TEXT," + // 9: _descrip
                "\"FREE\" INTEGER NOT NULL ," + // 10: free
                "\"VIDEO\" INTEGER NOT NULL ," + // 11: video
                "\"VIEW_MODE\" INTEGER NOT NULL ," + // 12: view_mode
                "\"DATE\" INTEGER);"); // 13: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZILIB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZilibBean entity) {
        // The statement may be reused for many entities, and null fields below are simply left
        // unbound. Without this clear, such a column would keep the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            // Bind indexes start at 1, so ordinal 0 goes to index 1; a null id leaves it NULL,
            // which the NOT NULL primary key rejects.
            stmt.bindString(1, _id);
        }
 
        String _title = entity.get_title();
        if (_title != null) {
            stmt.bindString(2, _title);
        }
 
        String _author = entity.get_author();
        if (_author != null) {
            stmt.bindString(3, _author);
        }
        // Always bound, so an unset int is stored as 0.
        stmt.bindLong(4, entity.get_kind());
 
        String _font = entity.get_font();
        if (_font != null) {
            stmt.bindString(5, _font);
        }
 
        String _summary = entity.get_summary();
        if (_summary != null) {
            stmt.bindString(6, _summary);
        }
        stmt.bindLong(7, entity.get_access());
 
        List<String> _thumbs = entity.get_thumbs();
        if (_thumbs != null) {
            // The whole list becomes one TEXT value; a null list leaves the column NULL, which
            // readEntity turns back into null rather than an empty list.
            stmt.bindString(8, _thumbsConverter.serializeList(_thumbs));
        }
        stmt.bindLong(9, entity.get_own());
 
        String _descrip = entity.get_descrip();
        if (_descrip != null) {
            stmt.bindString(10, _descrip);
        }
        stmt.bindLong(11, entity.getFree());
        stmt.bindLong(12, entity.getVideo());
        stmt.bindLong(13, entity.getView_mode());
 
        java.util.Date Date = entity.getDate();
        if (Date != null) {
            // getTime yields epoch milliseconds, e.g. new Date(1500) binds 1500 and readEntity
            // rebuilds new Date(1500).
            stmt.bindLong(14, Date.getTime());
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZilibBean entity) {
        // Same mapping as the SQLiteStatement overload, through greenDAO's DatabaseStatement
        // wrapper; both must change together or the two write paths store different rows.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String _title = entity.get_title();
        if (_title != null) {
            stmt.bindString(2, _title);
        }
 
        String _author = entity.get_author();
        if (_author != null) {
            stmt.bindString(3, _author);
        }
        stmt.bindLong(4, entity.get_kind());
 
        String _font = entity.get_font();
        if (_font != null) {
            stmt.bindString(5, _font);
        }
 
        String _summary = entity.get_summary();
        if (_summary != null) {
            stmt.bindString(6, _summary);
        }
        stmt.bindLong(7, entity.get_access());
 
        List<String> _thumbs = entity.get_thumbs();
        if (_thumbs != null) {
            stmt.bindString(8, _thumbsConverter.serializeList(_thumbs));
        }
        stmt.bindLong(9, entity.get_own());
 
        String _descrip = entity.get_descrip();
        if (_descrip != null) {
            stmt.bindString(10, _descrip);
        }
        stmt.bindLong(11, entity.getFree());
        stmt.bindLong(12, entity.getVideo());
        stmt.bindLong(13, entity.getView_mode());
 
        java.util.Date Date = entity.getDate();
        if (Date != null) {
            stmt.bindLong(14, Date.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: 0 for a plain select, or the
        // count of earlier columns when another table's columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ZilibBean readEntity(Cursor cursor, int offset) {
        ZilibBean entity = new ZilibBean();
        // Fills a fresh entity through the three-argument overload, so both read paths share one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZilibBean entity, int offset) {
        // Each read uses offset plus ordinal; text columns test isNull first so SQL NULL becomes
        // Java null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_title(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_author(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_kind(cursor.getInt(offset + 3));
        entity.set_font(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_summary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.set_access(cursor.getInt(offset + 6));
        // parseList runs only on non-NULL text, so a stored NULL never reaches the converter.
        entity.set_thumbs(cursor.isNull(offset + 7) ? null : _thumbsConverter.parseList(cursor.getString(offset + 7)));
        entity.set_own(cursor.getInt(offset + 8));
        entity.set_descrip(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFree(cursor.getInt(offset + 10));
        entity.setVideo(cursor.getInt(offset + 11));
        entity.setView_mode(cursor.getInt(offset + 12));
        entity.setDate(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
     }
    
    @Override
    public final String updateKeyAfterInsert(ZilibBean entity, long rowId) {
        // The key is the text _id the entity already carries, so the SQLite rowId is ignored and
        // the entity is left unchanged.
        return entity.get_id();
    }
    
    @Override
    public String getKey(ZilibBean entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZilibBean entity) {
        // A null _id means the entity counts as having no key.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
