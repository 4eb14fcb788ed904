/*
 * Maps ZitieBean objects to rows of the ZITIE_BEAN table for greenDAO's AbstractDao, keyed by the
 * text column _ZITIE_ID. A property's ordinal gives its bind index in bindValues (ordinal plus
 * one) and its cursor column in readEntity (offset plus ordinal). Two list fields, thumbs and
 * fonts, each go through their own JsonListConverter: serializeList on write, parseList on read.
 * Date is stored as epoch milliseconds. Most fields are nullable text; only focus page and video
 * are NOT NULL integers.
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
 * DAO for table "ZITIE_BEAN".
*/
public class ZitieBeanDao extends AbstractDao<ZitieBean, String> {

    /**
     * Same name as the quoted table in the create and drop statements.
     */
    public static final String TABLENAME = "ZITIE_BEAN";

    /**
     * Properties of entity ZitieBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary key; it is the only key property.
         */
        public final static Property _zitie_id = new Property(0, String.class, "_zitie_id", true, "_ZITIE_ID");
        public final static Property _name = new Property(1, String.class, "_name", false, "_NAME");
        public final static Property _subtitle = new Property(2, String.class, "_subtitle", false, "_SUBTITLE");
        /**
         * Typed String here, unlike the int flags on ZilibBean, so it is stored and read as
         * nullable text.
         */
        public final static Property _free = new Property(3, String.class, "_free", false, "_FREE");
        public final static Property _hd = new Property(4, String.class, "_hd", false, "_HD");
        /**
         * int-typed, so it maps to INTEGER NOT NULL and is bound without a null check.
         */
        public final static Property _focus_page = new Property(5, int.class, "_focus_page", false, "_FOCUS_PAGE");
        public final static Property _cover_url = new Property(6, String.class, "_cover_url", false, "_COVER_URL");
        public final static Property _author = new Property(7, String.class, "_author", false, "_AUTHOR");
        public final static Property _dynasty = new Property(8, String.class, "_dynasty", false, "_DYNASTY");
        /**
         * Typed String because the column holds serialized text while the entity holds a
         * List<String>; the same holds for Fonts at ordinal 12.
         */
        public final static Property _thumbs = new Property(9, String.class, "_thumbs", false, "_THUMBS");
        public final static Property Video = new Property(10, int.class, "video", false, "VIDEO");
        public final static Property Zuopin_id = new Property(11, String.class, "zuopin_id", false, "ZUOPIN_ID");
        public final static Property Fonts = new Property(12, String.class, "fonts", false, "FONTS");
        /**
         * Stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Date = new Property(13, java.util.Date.class, "date", false, "DATE");
    }

    /**
     * Each list column has its own converter instance, reused for all writes and reads of that
     * column.
     */
    private final JsonListConverter _thumbsConverter = new JsonListConverter();
    private final JsonListConverter fontsConverter = new JsonListConverter();

    public ZitieBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ZitieBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left as is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullability must agree with bindValues: _FOCUS_PAGE and VIDEO are NOT NULL and are the
        // only columns bound unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"ZITIE_BEAN\" (" +
                "\"_ZITIE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _zitie_id
                "\"_NAME\" TEXT," + // 1: _name
                "\"_SUBTITLE\" TEXT," + // 2: _subtitle
                "\"_FREE\" TEXT," + // 3: _free
                "\"_HD\" TEXT," + // 4: _hd
                "\"_FOCUS_PAGE\" INTEGER NOT NULL ," + // 5: _focus_page
                "\"_COVER_URL\" TEXT," + // 6: _cover_url
                "\"_AUTHOR\" TEXT," + // 7: _author
                "\"_DYNASTY\" TEXT," + // 8: _dynasty
                "\"_THUMBS\" TEXT," + // 9: _thumbs
                "\"VIDEO\" INTEGER NOT NULL ," + // 10: video
                "\"ZUOPIN_ID\" TEXT," + // 11: zuopin_id
                "\"FONTS\" TEXT," + // 12: fonts
                "\"DATE\" INTEGER);"); // 13: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZITIE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZitieBean entity) {
        // Null fields below are left unbound, so clearing first makes them NULL instead of keeping
        // whatever the reused statement held from the previous entity.
        stmt.clearBindings();
 
        String _zitie_id = entity.get_zitie_id();
        if (_zitie_id != null) {
            // Bind index 1 is ordinal 0; a null id leaves it NULL, which the NOT NULL primary key
            // rejects.
            stmt.bindString(1, _zitie_id);
        }
 
        String _name = entity.get_name();
        if (_name != null) {
            stmt.bindString(2, _name);
        }
 
        String _subtitle = entity.get_subtitle();
        if (_subtitle != null) {
            stmt.bindString(3, _subtitle);
        }
 
        String _free = entity.get_free();
        if (_free != null) {
            stmt.bindString(4, _free);
        }
 
        String _hd = entity.get_hd();
        if (_hd != null) {
            stmt.bindString(5, _hd);
        }
        // Always bound, so an unset page number is stored as 0.
        stmt.bindLong(6, entity.get_focus_page());
 
        String _cover_url = entity.get_cover_url();
        if (_cover_url != null) {
            stmt.bindString(7, _cover_url);
        }
 
        String _author = entity.get_author();
        if (_author != null) {
            stmt.bindString(8, _author);
        }
 
        String _dynasty = entity.get_dynasty();
        if (_dynasty != null) {
            stmt.bindString(9, _dynasty);
        }
 
        List<String> _thumbs = entity.get_thumbs();
        if (_thumbs != null) {
            // Index 10 is ordinal 9; the list is stored as one TEXT value, and a null list leaves
            // it NULL.
            stmt.bindString(10, _thumbsConverter.serializeList(_thumbs));
        }
        stmt.bindLong(11, entity.getVideo());
 
        String Zuopin_id = entity.getZuopin_id();
        if (Zuopin_id != null) {
            stmt.bindString(12, Zuopin_id);
        }
 
        List<String> Fonts = entity.getFonts();
        if (Fonts != null) {
            // Uses fontsConverter, not _thumbsConverter, at index 13 (ordinal 12); a null list is
            // stored as NULL and read back as null, not as an empty list.
            stmt.bindString(13, fontsConverter.serializeList(Fonts));
        }
 
        java.util.Date Date = entity.getDate();
        if (Date != null) {
            // getTime gives milliseconds, e.g. new Date(86400000) binds 86400000, which readEntity
            // turns back into the same Date.
            stmt.bindLong(14, Date.getTime());
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZitieBean entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's DatabaseStatement; keep both in
        // step so every write path stores the same row.
        stmt.clearBindings();
 
        String _zitie_id = entity.get_zitie_id();
        if (_zitie_id != null) {
            stmt.bindString(1, _zitie_id);
        }
 
        String _name = entity.get_name();
        if (_name != null) {
            stmt.bindString(2, _name);
        }
 
        String _subtitle = entity.get_subtitle();
        if (_subtitle != null) {
            stmt.bindString(3, _subtitle);
        }
 
        String _free = entity.get_free();
        if (_free != null) {
            stmt.bindString(4, _free);
        }
 
        String _hd = entity.get_hd();
        if (_hd != null) {
            stmt.bindString(5, _hd);
        }
        stmt.bindLong(6, entity.get_focus_page());
 
        String _cover_url = entity.get_cover_url();
        if (_cover_url != null) {
            stmt.bindString(7, _cover_url);
        }
 
        String _author = entity.get_author();
        if (_author != null) {
            stmt.bindString(8, _author);
        }
 
        String _dynasty = entity.get_dynasty();
        if (_dynasty != null) {
            stmt.bindString(9, _dynasty);
        }
 
        List<String> _thumbs = entity.get_thumbs();
        if (_thumbs != null) {
            stmt.bindString(10, _thumbsConverter.serializeList(_thumbs));
        }
        stmt.bindLong(11, entity.getVideo());
 
        String Zuopin_id = entity.getZuopin_id();
        if (Zuopin_id != null) {
            stmt.bindString(12, Zuopin_id);
        }
 
        List<String> Fonts = entity.getFonts();
        if (Fonts != null) {
            stmt.bindString(13, fontsConverter.serializeList(Fonts));
        }
 
        java.util.Date Date = entity.getDate();
        if (Date != null) {
            stmt.bindLong(14, Date.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, e.g. 0 for a plain select, so
        // the key is read at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ZitieBean readEntity(Cursor cursor, int offset) {
        ZitieBean entity = new ZitieBean();
        // Delegates to the three-argument overload so both read paths share one mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZitieBean entity, int offset) {
        // Each text column checks isNull before getString, turning SQL NULL into Java null.
        entity.set_zitie_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_subtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_free(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.set_hd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_focus_page(cursor.getInt(offset + 5));
        entity.set_cover_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.set_author(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.set_dynasty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // parseList is called only for non-NULL text; NULL leaves the list null without touching
        // the converter.
        entity.set_thumbs(cursor.isNull(offset + 9) ? null : _thumbsConverter.parseList(cursor.getString(offset + 9)));
        entity.setVideo(cursor.getInt(offset + 10));
        entity.setZuopin_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Column offset plus 12 is parsed by fontsConverter, matching how bindValues wrote it at
        // index 13.
        entity.setFonts(cursor.isNull(offset + 12) ? null : fontsConverter.parseList(cursor.getString(offset + 12)));
        // Stored milliseconds are rebuilt into a Date; NULL stays null.
        entity.setDate(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
     }
    
    @Override
    public final String updateKeyAfterInsert(ZitieBean entity, long rowId) {
        // The key is the text _zitie_id already on the entity, so rowId is unused and nothing is
        // written back.
        return entity.get_zitie_id();
    }
    
    @Override
    public String getKey(ZitieBean entity) {
        // A null entity gives a null key rather than a dereference.
        if(entity != null) {
            return entity.get_zitie_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZitieBean entity) {
        // A null _zitie_id means the entity counts as having no key.
        return entity.get_zitie_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
