package com.galvator.mbsf.common;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.worker.DatabaseMigrationTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MigrationHelper2 {
    /**
     * 迁移：备份数据、重建所有表后恢复数据（在一个事务里），见 DatabaseMigrationTask。
     */
    public static void migrate(Database db, Class[] daoClasses, OnDatabaseUpgraded listener) {
        new DatabaseMigrationTask(db, daoClasses, listener).run();
    }

    public static void backupTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // If a DAO class's config cannot be built, tableName stays null and that class is
            // skipped.
            String tableName = null;
            try {
                DaoConfig dao = new DaoConfig(db, daoClass);
                tableName = dao.tablename;
            } catch (Exception ex) {
                daoClass.getSimpleName();
            }

            if (tableName != null) {
                String tempTableName = tableName + "_TEMP";
                List<String> columns = getColumnNames(db, tableName);
                // A missing or columnless table yields an empty list. No backup is made, and
                // restore later finds no temp columns.
                if (columns.isEmpty()) {
                    continue;
                }
                // 创建备份表并复制数据
                String createTempTableSQL = String.format(
                        "CREATE TABLE %s AS SELECT %s FROM %s;",
                        tempTableName,
                        TextUtils.join(",", columns),
                        tableName
                );
                // If a table with the _TEMP name already exists, this statement fails, the failure
                // is ignored, and restoreTables later reads the existing copy.
                try {
                    db.execSQL(createTempTableSQL);
                } catch (Exception ex) {
                }

            }
        }
    }

    public static void restoreTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = null;
            try {
                DaoConfig dao = new DaoConfig(db, daoClass);
                tableName = dao.tablename;
            } catch (Exception ex) {
                daoClass.getSimpleName();
            }

            if (tableName != null) {
                String tempTableName = tableName + "_TEMP";
                List<String> columns = getColumnNames(db, tableName);
                List<String> tempColumns = getColumnNames(db, tempTableName);

                // 取交集字段（保留旧表中存在的字段）
                ArrayList<String> intersectionColumns = new ArrayList<>(tempColumns);
                // Example: old columns ID,NAME,AGE and new columns ID,NAME,EMAIL give ID,NAME.
                // EMAIL takes its default value and AGE is not carried over. Column order follows
                // the temp table.
                intersectionColumns.retainAll(columns);

                // With no shared columns, which includes the case of a missing temp table, both
                // the insert and the drop are skipped.
                if (!intersectionColumns.isEmpty()) {
                    // 将旧表数据复制回新表
                    String insertSQL = String.format(
                            "INSERT INTO %s (%s) SELECT %s FROM %s;",
                            tableName,
                            TextUtils.join(",", intersectionColumns),
                            TextUtils.join(",", intersectionColumns),
                            tempTableName
                    );

                    try {
                        db.execSQL(insertSQL);
                    } catch (Exception ex) {
                        continue;
                    }
                    // 删除临时表
                    try {
                        // The drop runs only when the insert succeeded; otherwise the temp table is
                        // kept.
                        String dropTempTableSQL = "DROP TABLE " + tempTableName;
                        db.execSQL(dropTempTableSQL);
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    // 获取表的字段列表
    public static List<String> getColumnNames(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The name is concatenated unquoted, so it must be a plain SQLite identifier.
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // table_info returns one row per column, with the column's name in the name
                    // field.
                    String columnName = cursor.getString(cursor.getColumnIndex("name"));
                    if (!TextUtils.isEmpty(columnName)) {
                        columns.add(columnName);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // On any error, this returns whatever names were read so far, which may be none.
        return columns;
    }

    /**
     * Supplied to migrate and passed on to DatabaseMigrationTask, which uses it to drop and create
     * every table.
     */
    public interface OnDatabaseUpgraded {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

}
