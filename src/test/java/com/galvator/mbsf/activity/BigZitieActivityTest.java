package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.common.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The big copybook's download to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class BigZitieActivityTest extends WithStandInServer {
    @After
    public void forgetHistory() {
        // Runs after every test and empties the browse-history table, so rows written while this
        // screen was open cannot show up in another test.
        DBManager.getDaoSession().getBrowseHistoryDao().deleteAll();
    }

    @Test
    public void aFailedDownloadClosesItsProgressAndSaysSo() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        BigZitieActivity activity = Robolectric.buildActivity(BigZitieActivity.class,
                new Intent().putExtra("zid", "zt001")).setup().get();
        ResponseData<String> reply = new ResponseData<>();
        reply.flag = "zitie_download_url";
        reply.setData(server.baseUrl() + "img/none");
        // Hands the reply straight to the success callback, as if the server had answered a
        // request, so no real request for the URL is made.
        activity.loadDataSuccess(reply);

        // Polls until the latest dialog is hidden; the failure toast is read only after that.
        LoginByCodeActivityTest.await(() -> !ShadowDialog.getLatestDialog().isShowing(), "the progress stayed open");
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
