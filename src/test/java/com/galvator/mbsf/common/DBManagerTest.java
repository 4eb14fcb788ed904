package com.galvator.mbsf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.galvator.mbsf.bean.BrowseHistory;
import com.galvator.mbsf.bean.BrowseHistoryDao;
import com.galvator.mbsf.bean.DaoMaster;
import com.galvator.mbsf.bean.LoginRecord;
import com.galvator.mbsf.bean.LoginRecordDao;
import com.galvator.mbsf.bean.ZilibBeanDao;
import com.galvator.mbsf.bean.ZitieBean;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Browse history through greenDAO: written by DBManager and read back, newest first; an older
 * database keeps its rows when DBManager's open helper upgrades it.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static ZitieBean zitie(String id, String name) {
        ZitieBean zitie = new ZitieBean();
        zitie.set_zitie_id(id);
        zitie.set_name(name);
        return zitie;
    }

    @Test
    public void historyIsWrittenAndReadBackNewestFirst() throws Exception {
        DBManager.addZitieHistory(zitie("z1", "兰亭序"));
        Thread.sleep(5);
        DBManager.addZitieHistory(zitie("z2", "多宝塔碑"));
        Thread.sleep(5);
        // the same copybook again replaces its row and becomes the newest
        DBManager.addZitieHistory(zitie("z1", "兰亭序"));

        List<BrowseHistory> page = DBManager.loadHistoryPage(0, 20);
        assertEquals(2, page.size());
        assertEquals("z1", page.get(0).get_id());
        assertEquals("多宝塔碑", DBManager.loadHistory("z2").getName());
        assertNull(DBManager.loadHistory("none"));
    }

    @Test
    public void anUpgradeKeepsTheLoginRecords() throws Exception {
        // a version-2 database with a login record, made before the ZITIE_BEAN table existed
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("upgrade-db", 0, null);
        Database oldDb = new StandardDatabase(old);
        BrowseHistoryDao.createTable(oldDb, false);
        LoginRecordDao.createTable(oldDb, false);
        ZilibBeanDao.createTable(oldDb, false);
        LoginRecord record = new LoginRecord();
        record.setUserId("u1");
        record.setLoginMethod("微信");
        record.setLoginTime(new Date());
        new DaoMaster(oldDb).newSession().insert(record);
        old.setVersion(2);
        old.close();

        Database db = new DBManager.MyOpenHelper(context, "upgrade-db").getWritableDb();
        // the migration runs while the database opens, in one transaction that also creates ZITIE_BEAN
        SQLiteDatabase sqlite = (SQLiteDatabase) db.getRawDatabase();
        String[] zitieTable = {"ZITIE_BEAN"};
        for (int i = 0; i < 200 && DatabaseUtils.queryNumEntries(sqlite, "sqlite_master", "name = ?", zitieTable) == 0; i++) {
            Thread.sleep(25);
        }
        List<LoginRecord> records = new DaoMaster(db).newSession().getLoginRecordDao().loadAll();
        assertEquals(1, records.size());
        assertEquals("微信", records.get(0).getLoginMethod());
    }
}
