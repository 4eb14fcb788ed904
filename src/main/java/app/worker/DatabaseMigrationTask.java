/*
 * Runnable that rebuilds the tables for the given DAO classes while keeping their rows. It backs
 * up the tables through MigrationHelper2, has the listener drop and then recreate all tables, and
 * then restores the backed-up data. All four steps run inside one database transaction, so they
 * commit together or roll back together.
 */
package app.worker;

import com.galvator.mbsf.common.MigrationHelper2;

public final class DatabaseMigrationTask implements Runnable {
    public final org.greenrobot.greendao.database.Database database;
    public final Class[] daoClasses;
    public final MigrationHelper2.OnDatabaseUpgraded upgradeListener;

    public DatabaseMigrationTask(org.greenrobot.greendao.database.Database database, Class[] daoClasses, MigrationHelper2.OnDatabaseUpgraded upgradeListener) {
        this.database = database;
        this.daoClasses = daoClasses;
        this.upgradeListener = upgradeListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        org.greenrobot.greendao.database.Database db = this.database;
        Class[] classes = this.daoClasses;
        MigrationHelper2.OnDatabaseUpgraded listener = this.upgradeListener;
        // 备份数据、重建所有表后恢复数据
        db.beginTransaction();
        try {
            // The backup must come before the drop and the restore must come after the create; any
            // other order loses the rows or restores them into missing tables.
            MigrationHelper2.backupTables(db, classes);
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
            MigrationHelper2.restoreTables(db, classes);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.getMessage();
            // If any step throws, setTransactionSuccessful() is skipped and the error reaches the
            // caller; endTransaction() still runs in finally.
            throw new RuntimeException("Database migration failed", e);
        } finally {
            db.endTransaction();
        }
    }
}
