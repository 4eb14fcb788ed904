package com.galvator.mbsf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvator.mbsf.bean.BrowseHistory;
import com.galvator.mbsf.bean.ZitieBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse history through greenDAO: written by DBManager and read back, newest first. */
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
}
