/*
 * Holds the app's greenDAO database behind one lazily opened session and provides browse-history
 * helpers on it. Every helper goes through daoSession, and the first use of daoSession opens the
 * database and runs any schema upgrade through MyOpenHelper. Writes stamp the current time, so the
 * newest-first history pages show the latest visit on top. Database errors are swallowed, and the
 * helpers return an empty list, null or nothing instead.
 */
package com.galvator.mbsf.common

import android.content.Context
import com.galvator.mbsf.MainApplication
import com.galvator.mbsf.bean.BrowseHistory
import com.galvator.mbsf.bean.BrowseHistoryDao
import com.galvator.mbsf.bean.DaoMaster
import com.galvator.mbsf.bean.DaoSession
import com.galvator.mbsf.bean.LoginRecordDao
import com.galvator.mbsf.bean.ZilibBeanDao
import com.galvator.mbsf.bean.ZitieBean
import com.galvator.mbsf.bean.ZitieBeanDao
import java.util.Date
import org.greenrobot.greendao.database.Database

object DBManager {

    @JvmStatic
    val daoSession: DaoSession by lazy {
        DaoMaster(MyOpenHelper(MainApplication.getInstance(), "ygsf-db").writableDb).newSession()
    }

    @JvmStatic
    fun loadHistoryPage(page: Int, pageSize: Int): List<BrowseHistory> {
        return try {
            val qb = daoSession.browseHistoryDao.queryBuilder()
            qb.orderDesc(BrowseHistoryDao.Properties.Date)
            qb.offset(page * pageSize)
            qb.limit(pageSize)
            qb.list()
        } catch (_: Exception) {
            ArrayList()
        }
    }

    @JvmStatic
    fun saveHistory(history: BrowseHistory) {
        try {
            history.date = Date()
            // insertOrReplace matches on the primary key, so saving an existing entry overwrites
            // it instead of adding a duplicate.
            daoSession.insertOrReplace(history)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun addZitieHistory(zitie: ZitieBean) {
        val history = BrowseHistory()
        // Because the row is keyed on the zitie id, reopening the same zitie replaces its old row
        // and refreshes its date.
        history._id = zitie._zitie_id
        history.name = zitie._name
        history.focus_page = zitie._focus_page
        history.zuopin_id = zitie.zuopin_id
        history.zitie_hd = zitie._hd
        history.video = zitie.video
        history.free = zitie._free
        history.cover_url = zitie._cover_url
        history.author = zitie._author
        history.subtitle= zitie._subtitle
        history.date = Date()
        try {
            daoSession.insertOrReplace(history)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun loadHistory(key: String): BrowseHistory? {
        return try {
            // Returns null both for a key with no row and when the query fails.
            daoSession.browseHistoryDao.load(key)
        } catch (_: Exception) {
            null
        }
    }

    class MyOpenHelper(context: Context, name: String) :
        DaoMaster.OpenHelper(context, name) {
        override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
            super.onUpgrade(db, oldVersion, newVersion)
            // These callbacks let MigrationHelper2 drop and recreate the schema through DaoMaster
            // during migration.
            val upgraded = object : MigrationHelper2.OnDatabaseUpgraded {
                override fun onCreateAllTables(db: Database, ifNotExists: Boolean) {
                    DaoMaster.createAllTables(db, ifNotExists)
                }

                override fun onDropAllTables(db: Database, ifExists: Boolean) {
                    DaoMaster.dropAllTables(db, ifExists)
                }
            }
            // Every table dropAllTables drops takes part in the migration, so its rows survive.
            val daoClasses = arrayOf(
                BrowseHistoryDao::class.java,
                LoginRecordDao::class.java,
                ZilibBeanDao::class.java,
                ZitieBeanDao::class.java,
            )
            // Migration runs on the calling thread, so onUpgrade returns only after it finishes,
            // and a failure propagates so the upgrade is rolled back and retried on next open.
            if (db != null) {
                // 在当前线程中迁移数据表
                MigrationHelper2.migrate(db, daoClasses, upgraded)
            }
        }
    }
}
