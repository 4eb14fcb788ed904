/*
 * Maps BrowseHistory objects to rows of the BROWSE_HISTORY SQLite table for greenDAO, keyed by the
 * string _id. createTable and dropTable manage the schema. bindValues writes an entity's 17 fields
 * into statement slots 1 to 17 in the same order as the Properties ordinals 0 to 16. readEntity
 * reads them back from cursor columns offset+0 to offset+16. The column list, the Properties
 * ordinals, both bindValues overloads and readEntity must change together, or values land in the
 * wrong columns.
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

public class BrowseHistoryDao extends AbstractDao<BrowseHistory, String> {

    public static final String TABLENAME = "BROWSE_HISTORY";
    /**
     * Turns the thumbs list into one string for the THUMBS column and back. It is one instance per
     * DAO, shared by every bind and read.
     */
    private final JsonListConverter thumbsConverter = new JsonListConverter();

    public BrowseHistoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public BrowseHistoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so the call can run on a database that already has the
     * table. Columns holding primitive int fields are NOT NULL, while object fields may be NULL.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BROWSE_HISTORY\" (" +
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"ITEM_TYPE\" INTEGER NOT NULL ," +
                "\"DATE\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"ZUOPIN_ID\" TEXT," +
                "\"FOCUS_PAGE\" INTEGER NOT NULL ," +
                "\"VIDEO\" INTEGER NOT NULL ," +
                "\"FREE\" TEXT," +
                "\"ZITIE_HD\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"SUBTITLE\" TEXT," +
                "\"ZILIB_FONT\" TEXT," +
                "\"ZILIB_KIND\" INTEGER NOT NULL ," +
                "\"ZILIB_OWN\" INTEGER NOT NULL ," +
                "\"THUMBS\" TEXT," +
                "\"TEXT\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a missing table does not fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "")
                .append("\"BROWSE_HISTORY\"").toString());
    }

    /**
     * Each ordinal equals the column's position in CREATE TABLE and is one less than its bind
     * index. For example, Focus_page is ordinal 6, bind slot 7 and cursor column offset+6.
     */
    public static class Properties {
        public static final Property _id = new Property(0, String.class, "_id", true, "_ID");
        public static final Property ItemType = new Property(1, int.class, "itemType", false, "ITEM_TYPE");
        public static final Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public static final Property Zuopin_id = new Property(5, String.class, "zuopin_id", false, "ZUOPIN_ID");
        public static final Property Focus_page = new Property(6, int.class, "focus_page", false, "FOCUS_PAGE");
        public static final Property Video = new Property(7, int.class, "video", false, "VIDEO");
        public static final Property Free = new Property(8, String.class, "free", false, "FREE");
        public static final Property Zitie_hd = new Property(9, String.class, "zitie_hd", false, "ZITIE_HD");
        public static final Property Cover_url = new Property(10, String.class, "cover_url", false, "COVER_URL");
        public static final Property Subtitle = new Property(11, String.class, "subtitle", false, "SUBTITLE");
        public static final Property Zilib_font = new Property(12, String.class, "zilib_font", false, "ZILIB_FONT");
        public static final Property Zilib_kind = new Property(13, int.class, "zilib_kind", false, "ZILIB_KIND");
        public static final Property Zilib_own = new Property(14, int.class, "zilib_own", false, "ZILIB_OWN");
        /**
         * Declared as String because the column holds the converted text, not the List field
         * itself.
         */
        public static final Property Thumbs = new Property(15, String.class, "thumbs", false, "THUMBS");
        public static final Property Text = new Property(16, String.class, "text", false, "TEXT");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BrowseHistory entity) {
        // The statement is reused across entities. Clearing first makes every null field below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            // If _id is null the slot stays NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, _id);
        }
        // Primitive fields are bound unconditionally, since they cannot be null and their columns
        // are NOT NULL.
        stmt.bindLong(2, entity.getItemType());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // For example, a Date of 1000 ms after the epoch is stored as the integer 1000.
            stmt.bindLong(3, date.getTime());
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        String zuopin_id = entity.getZuopin_id();
        if (zuopin_id != null) {
            stmt.bindString(6, zuopin_id);
        }
        stmt.bindLong(7, entity.getFocus_page());
        stmt.bindLong(8, entity.getVideo());

        String free = entity.getFree();
        if (free != null) {
            stmt.bindString(9, free);
        }

        String zitie_hd = entity.getZitie_hd();
        if (zitie_hd != null) {
            stmt.bindString(10, zitie_hd);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(11, cover_url);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(12, subtitle);
        }

        String zilib_font = entity.getZilib_font();
        if (zilib_font != null) {
            stmt.bindString(13, zilib_font);
        }
        stmt.bindLong(14, entity.getZilib_kind());
        stmt.bindLong(15, entity.getZilib_own());

        List<String> thumbs = entity.getThumbs();
        if (thumbs != null) {
            // A null list leaves THUMBS NULL. A non-null list, even an empty one, is stored as
            // converted text.
            stmt.bindString(16, thumbsConverter.serializeList(thumbs));
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(17, text);
        }
    }

    /**
     * Same slot mapping as the DatabaseStatement overload above, for a raw Android
     * SQLiteStatement. The two must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BrowseHistory entity) {
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        stmt.bindLong(2, entity.getItemType());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        String zuopin_id = entity.getZuopin_id();
        if (zuopin_id != null) {
            stmt.bindString(6, zuopin_id);
        }
        stmt.bindLong(7, entity.getFocus_page());
        stmt.bindLong(8, entity.getVideo());

        String free = entity.getFree();
        if (free != null) {
            stmt.bindString(9, free);
        }

        String zitie_hd = entity.getZitie_hd();
        if (zitie_hd != null) {
            stmt.bindString(10, zitie_hd);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(11, cover_url);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(12, subtitle);
        }

        String zilib_font = entity.getZilib_font();
        if (zilib_font != null) {
            stmt.bindString(13, zilib_font);
        }
        stmt.bindLong(14, entity.getZilib_kind());
        stmt.bindLong(15, entity.getZilib_own());

        List<String> thumbs = entity.getThumbs();
        if (thumbs != null) {
            stmt.bindString(16, thumbsConverter.serializeList(thumbs));
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(17, text);
        }
    }

    @Override
    public final String updateKeyAfterInsert(BrowseHistory entity, long rowId) {
        return entity.get_id();
    }

    @Override
    public String getKey(BrowseHistory entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowseHistory entity) {
        // Unlike getKey, this dereferences entity with no null check.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public BrowseHistory readEntity(Cursor cursor, int offset) {
        BrowseHistory entity = new BrowseHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrowseHistory entity, int offset) {
        // offset is the first column of this entity in the cursor, so the same code reads rows
        // whose columns do not start at 0.
        int _id = offset + 0;
        entity.set_id(cursor.isNull(_id) ? null : cursor.getString(_id));
        // ITEM_TYPE is NOT NULL, so it is read without an isNull check. The other int columns are
        // read the same way.
        entity.setItemType(cursor.getInt(offset + 1));

        int date = offset + 2;
        entity.setDate(cursor.isNull(date) ? null : new java.util.Date(cursor.getLong(date)));

        int name = offset + 3;
        entity.setName(cursor.isNull(name) ? null : cursor.getString(name));

        int author = offset + 4;
        entity.setAuthor(cursor.isNull(author) ? null : cursor.getString(author));

        int zuopin_id = offset + 5;
        entity.setZuopin_id(cursor.isNull(zuopin_id) ? null : cursor.getString(zuopin_id));

        entity.setFocus_page(cursor.getInt(offset + 6));
        entity.setVideo(cursor.getInt(offset + 7));

        int free = offset + 8;
        entity.setFree(cursor.isNull(free) ? null : cursor.getString(free));

        int zitieHd = offset + 9;
        entity.setZitie_hd(cursor.isNull(zitieHd) ? null : cursor.getString(zitieHd));

        int coverUrl = offset + 10;
        entity.setCover_url(cursor.isNull(coverUrl) ? null : cursor.getString(coverUrl));

        int subtitle = offset + 11;
        entity.setSubtitle(cursor.isNull(subtitle) ? null : cursor.getString(subtitle));

        int zilib_font = offset + 12;
        entity.setZilib_font(cursor.isNull(zilib_font) ? null : cursor.getString(zilib_font));
        entity.setZilib_kind(cursor.getInt(offset + 13));
        entity.setZilib_own(cursor.getInt(offset + 14));

        int thumbs = offset + 15;
        // NULL gives a null list. Otherwise the stored text goes back through the same converter
        // that bindValues used.
        entity.setThumbs(cursor.isNull(thumbs) ? null : thumbsConverter.parseList(cursor.getString(thumbs)));

        int text = offset + 16;
        // NULL here overwrites the field's "" default with null.
        entity.setText(cursor.isNull(text) ? null : cursor.getString(text));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the _ID column at offset, matching ordinal 0 in Properties.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
